package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import core.common.AttrIds;

/**
 * Derives one side from the other using ratio, which is width divided by height and comes from XML
 * or setRatio. When exactly one dimension is EXACTLY and the ratio is not within 0.001 of zero,
 * onMeasure replaces the other spec with an exact size computed from the size inside the padding.
 * In every other case the specs go to FrameLayout unchanged.
 */
public class RatioFrameLayout extends FrameLayout {
    private float ratio = 0;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.RatioFrameLayout);
        // A default of 0 means no ratio, which leaves measuring to FrameLayout.
        ratio = ta.getFloat(AttrIds.RatioFrameLayout_layout_ratio, 0.0f);
        ta.recycle();
    }

    public static boolean isFloatEqual(float left, float right) {
        // Values closer than 0.001 count as equal, so ratios of about zero are treated as unset.
        return Math.abs(left - right) < 0.001f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY
                && !isFloatEqual(ratio, 0)) {
            // Adding 0.5 before truncating rounds to the nearest pixel. For example, an exact
            // width of 400 with 10 px left and right padding gives 380, and 380 / 1.5 = 253.3,
            // which becomes 253 plus the vertical padding.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (w / ratio + 0.5f) + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY
                && !isFloatEqual(ratio, 0)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (h * ratio + 0.5f) + getPaddingLeft() + getPaddingRight(),
                    MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Requests a new measure pass, which applies the new size.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }
}
