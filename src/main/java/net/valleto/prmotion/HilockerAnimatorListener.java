package net.valleto.prmotion;

import android.animation.Animator;

/**
 * On every repeat of the animation, moves movingView by the gap between its left/top and
 * targetView's.
 */
class HilockerAnimatorListener implements Animator.AnimatorListener
{

    final HilockerPreviewActivity activity;

    HilockerAnimatorListener(HilockerPreviewActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animator animation) {}

    public void onAnimationEnd(Animator animation) {}

    public void onAnimationCancel(Animator animation) {}

    public void onAnimationRepeat(Animator animation) {
        activity.movingView.moveTo(activity.targetView.getLeft() - activity.movingView.getLeft(), activity.targetView.getTop()
                - activity.movingView.getTop());
    }

}
