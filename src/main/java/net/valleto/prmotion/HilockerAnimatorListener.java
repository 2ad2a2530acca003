package net.valleto.prmotion;

import android.animation.Animator;

/**
 * On every repeat of the finger animation, plays the button's ripple where the finger taps.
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
        activity.promotionButton.moveTo(activity.fingerImage.getLeft() - activity.promotionButton.getLeft(),
                activity.fingerImage.getTop() - activity.promotionButton.getTop());
    }

}
