package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the rocket has left the screen, the jet and clouds fade out.
 */
class LaunchRocketListener extends AnimatorListenerAdapter {
    final BoostResultActivity activity;

    LaunchRocketListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also reached after cancel(), so the fade-out follows even when the launch is
        // interrupted.
        activity.fadeOutBoosting();
    }
}
