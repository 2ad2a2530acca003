/*
 * Exposes the ratio widgets' styleable attribute array and index constants from the app's
 * generated R class under one fixed class name, so widget code can read the ratio attributes.
 */
package core.common;

import com.ikeyboard.theme.comic.hero.medal.R;

/**
 * Styleable attributes of the ratio widgets, taken from R.
 */
public final class AttrIds {
    public static final int[] RatioFrameLayout = R.styleable.RatioFrameLayout;
    public static final int RatioFrameLayout_layout_ratio = R.styleable.RatioFrameLayout_layout_ratio;
    public static final int[] RatioImageView = R.styleable.RatioImageView;
    public static final int RatioImageView_image_ratio = R.styleable.RatioImageView_image_ratio;
}
