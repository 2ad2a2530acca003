package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.view.View;

/**
 * Replaces the done container with the result views once the done animation finishes.
 */
class ResultViewsAnimListener implements Animator.AnimatorListener {
    final BatteryResultActivity activity;

    ResultViewsAnimListener(BatteryResultActivity activity) {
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
        // This runs only on a normal end, never on a cancel, so a cancelled animation leaves the
        // done container visible.
        activity.doneContainer.setVisibility(View.GONE);
        activity.animateRotationIn(activity.rotationView);
        activity.fadeIn(activity.adFrame);
    }

    /**
     * <p>Notifies the start of the animation.</p>
     *
     * @param animation The started animation.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        // ignore
    }

    /**
     * <p>Notifies the cancellation of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which was canceled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        // ignore
    }

    /**
     * <p>Notifies the repetition of the animation.</p>
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
        // ignore
    }
}
