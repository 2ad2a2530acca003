package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * After hideView fades out, this shows the result if it is ready; otherwise it shows the done
 * state and marks the result as pending.
 */
class ViewFadeOutListener extends AnimatorListenerAdapter {
    final BatteryResultActivity activity;
    final View hideView;
    final View nextView;

    ViewFadeOutListener(BatteryResultActivity activity,
                        View hideView,
                        View nextView) {
        this.activity = activity;
        this.hideView = hideView;
        this.nextView = nextView;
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
        hideView.setVisibility(View.GONE);
        if (activity.resultShown) {
            activity.animateRotationIn(nextView);
            activity.fadeIn(activity.adFrame);
        } else {
            // Records that the result animation still has to run when the result arrives.
            activity.pendingDoneAnimation = true;
            // Starts the done container 320 ms after hideView is gone.
            activity.fadeInWithDelay(activity.doneContainer, 320);
        }
    }
}
