package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the jet has faded, the done views or the result come in.
 */
class FadeOutBoostingListener extends AnimatorListenerAdapter {
    final BoostResultActivity activity;

    FadeOutBoostingListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows cancel(), so the done views start even if the fade is cut
        // short.
        activity.startDoneAnimations();
    }
}
