package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the rocket has lowered, it sinks back with its jet and the clouds.
 */
class LowerRocketListener extends AnimatorListenerAdapter {
    final BoostResultActivity activity;

    LowerRocketListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also reached after cancel(), so the sink follows even when the lowering is interrupted.
        activity.sinkRocket();
    }
}
