package app.locker.common;

import com.ikeyboard.theme.comic.hero.medal.R;

/**
 * Colour ids of the locker promotion, taken from R.
 */
public final class ColorIds {
    /**
     * R ids can change between builds, so never persist these values.
     */
    public static final int hilock_promotion_btn = R.color.hilock_promotion_btn;
    public static final int colorPrimary = R.color.colorPrimary;
}
