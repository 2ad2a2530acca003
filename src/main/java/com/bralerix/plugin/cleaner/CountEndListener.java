package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the byte count ends, the stars and counter go and the rocket starts its exit.
 */
class CountEndListener extends AnimatorListenerAdapter {
    final BoostResultActivity activity;

    CountEndListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after cancel(), so the exit starts even when the
        // count is cut short.
        activity.startExitAnimation();
    }
}
