package com.bralerix.plugin.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button text that shows a ripple spreading from a given point, e.g. where a guide finger taps.
 */
public class RippleTextView extends TextView {

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator rippleAnimator;
    private float rippleX;
    private float rippleY;
    private float rippleRadius;

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White at about 40% alpha (0x66 of 0xFF).
        ripplePaint.setColor(0x66FFFFFF);
    }

    /** Starts a ripple at (x, y) in this view's coordinates that grows over the whole view. */
    public void moveTo(int x, int y) {
        rippleX = x;
        rippleY = y;
        // Cancels a running ripple so only one shows; the new one grows again from radius 0.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        // The view's diagonal, so the circle covers the whole view even from a corner; before
        // layout the size is 0 and nothing shows.
        rippleAnimator = ValueAnimator.ofFloat(0f, (float) Math.hypot(getWidth(), getHeight()));
        rippleAnimator.setDuration(600L);
        rippleAnimator.addUpdateListener(animation -> {
            rippleRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        rippleAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn only while the animator runs, so the circle vanishes when it ends.
        if (rippleAnimator != null && rippleAnimator.isRunning()) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}
