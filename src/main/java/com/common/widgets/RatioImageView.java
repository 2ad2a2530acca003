package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import core.common.AttrIds;

/**
 * Sizes an image view to a fixed width-to-height ratio. When only one dimension is EXACTLY and the
 * ratio is non-zero, onMeasure turns the other into an exact size derived from the size inside the
 * padding. The zero test here is exact, unlike RatioFrameLayout's 0.001 tolerance.
 */
public class RatioImageView extends AppCompatImageView {
    private float ratio = 0;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.RatioImageView);
        // A default of 0 means no ratio, so both specs pass through unchanged.
        ratio = ta.getFloat(AttrIds.RatioImageView_image_ratio, 0.0f);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (w / ratio + 0.5f) + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0) {
            // For example, an exact height of 200 with no padding and a ratio of 0.75 gives 150 +
            // 0.5, which truncates to a width of 150.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (h * ratio + 0.5f) + getPaddingLeft() + getPaddingRight(),
                    MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // A new measure pass applies the new size.
        requestLayout();
    }
}
