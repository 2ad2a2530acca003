package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the rocket has sunk back, it launches off the top of the screen.
 */
class SinkRocketListener extends AnimatorListenerAdapter {
    final BoostResultActivity activity;

    SinkRocketListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also reached after cancel(), so the launch follows even when the sink is interrupted.
        activity.launchRocket();
    }
}
