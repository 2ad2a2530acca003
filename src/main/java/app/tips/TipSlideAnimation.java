package app.tips;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.ikeyboard.theme.comic.hero.medal.R;

/**
 * Animates a view's top margin between zero and the origin-position dimension, either forward or
 * reversed.
 */
final class TipSlideAnimation extends Animation {

    final View targetView;
    final boolean reversed;

    TipSlideAnimation(View targetView, boolean reversed) {
        this.targetView = targetView;
        this.reversed = reversed;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // The view must sit in a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) targetView.getLayoutParams();
        float normalizedTime = reversed ? 1.0f - interpolatedTime : interpolatedTime;
        // With a 100 px dimension at time 0.25, the margin is 25, or 75 when reversed.
        params.topMargin = (int) (normalizedTime * targetView.getContext().getResources().getDimension(R.dimen.theme_enabled_tips_view_origin_pos));
        // Setting the params again requests a new layout so that the margin change shows.
        targetView.setLayoutParams(params);
    }
}
