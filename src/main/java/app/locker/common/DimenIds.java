package app.locker.common;

import com.ikeyboard.theme.comic.hero.medal.R;

/**
 * Dimension ids of the locker promotion, taken from R.
 */
public final class DimenIds {
    /**
     * This is an R id that changes when resources are rebuilt, so never persist it.
     */
    public static final int view_pager_indicator_left_margin = R.dimen.view_pager_indicator_left_margin;
}
