package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the result animation ends, the cleaning container is swapped for the rotation view.
 */
class ResultAnimationEndListener extends AnimatorListenerAdapter {
    final BatteryResultActivity activity;

    ResultAnimationEndListener(BatteryResultActivity activity) {
        this.activity = activity;
    }

    /**
     * <p>Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The views are read when the animation ends, not when the listener is created.
        activity.transitionViews(activity.cleaningContainer, activity.rotationView);
    }
}
