/*
 * Copies layout ids of the lock-screen promotion from the generated R class. Each constant equals
 * its R.layout field, so pages can inflate them by this name.
 */
package app.res;

import com.ikeyboard.theme.comic.hero.medal.R;

/**
 * Layout ids of the locker promotion, taken from R.
 */
public final class PromotionLockResources {
    public static final int activity_promotion_lock = R.layout.activity_promotion_lock;
    public static final int activity_settings = R.layout.activity_settings;
    public static final int fragment_lockscreen = R.layout.fragment_lockscreen;
    public static final int view_view_pager_indicator = R.layout.view_view_pager_indicator;
    public static final int locker = R.layout.locker;
    public static final int activity_hilocker_preview = R.layout.activity_hilocker_preview;
}
