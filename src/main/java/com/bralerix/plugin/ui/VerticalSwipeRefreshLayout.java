/*
 * Lets the pull-to-refresh layout give up a gesture once it proves mostly horizontal, so
 * horizontally scrolling children keep it. Each gesture is judged on its own: DOWN records the
 * start point and clears the flag, MOVE compares distances, and UP or CANCEL clear the flag again.
 */
package com.bralerix.plugin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;

    private float downY;
    private float downX;

    private boolean isHorizontalSwipe;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ViewConfiguration viewConfig = ViewConfiguration.get(context);
        // touchSlop is the platform's scaled distance in pixels a finger must travel before
        // movement counts as a drag.
        touchSlop = viewConfig.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                downY = event.getY();
                downX = event.getX();
                isHorizontalSwipe = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Once a gesture is judged horizontal, every later MOVE returns false without
                // calling super, so the refresh layout never starts pulling during it.
                if (isHorizontalSwipe) {
                    return false;
                }

                final float diffY = event.getY() - downY;
                final float absDiffY = Math.abs(diffY);

                final float diffX = event.getX() - downX;
                final float absDiffX = Math.abs(diffX);

                // Offsets are measured from the DOWN point: with touchSlop 8, dx 12 and dy 5 marks
                // the swipe horizontal, while dx 6 and dy 2 stays undecided and goes to super.
                if (absDiffX > touchSlop && absDiffX > absDiffY) {
                    isHorizontalSwipe = true;
                    return false;
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                isHorizontalSwipe = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                isHorizontalSwipe = false;
                break;
            }
        }

        return super.onInterceptTouchEvent(event);
    }
}
