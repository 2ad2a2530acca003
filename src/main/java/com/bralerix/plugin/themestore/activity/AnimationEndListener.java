/*
 * Animator listener that asks the detail activity to refreshState once an animation ends, after
 * the adapter's default handling; no other animation callback is overridden.
 */
package com.bralerix.plugin.themestore.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final ThemeDetailBaseActivity activity;

    AnimationEndListener(ThemeDetailBaseActivity themeDetailBaseActivity) {
        activity = themeDetailBaseActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.refreshState();
    }
}
