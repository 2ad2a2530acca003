/*
 * Copies drawable ids from the generated R class into public constants. Each value equals its
 * R.drawable field, so code can name these images through app.res instead of R.
 */
package app.res;

import com.ikeyboard.theme.comic.hero.medal.R;

/**
 * Drawable ids of the locker promotion, taken from R.
 */
public final class DrawableIds {
    /**
     * The five lock pattern images: the default one, then one to four.
     */
    public static final int promotion_lock_view_pattern_default = R.drawable.promotion_lock_view_pattern_default;
    public static final int promotion_lock_view_pattern_one = R.drawable.promotion_lock_view_pattern_one;
    public static final int promotion_lock_view_pattern_two = R.drawable.promotion_lock_view_pattern_two;
    public static final int promotion_lock_view_pattern_three = R.drawable.promotion_lock_view_pattern_three;
    public static final int promotion_lock_view_pattern_four = R.drawable.promotion_lock_view_pattern_four;
    public static final int locker = R.drawable.locker;
    public static final int ad_mark = R.drawable.ad_mark;
}
