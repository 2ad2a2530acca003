/*
 * Animator listener that acts only on repeats, when it moves the install button to the finger
 * image's position relative to the install layout.
 */
package app.splash;

import android.animation.Animator;

class PreviewAnimatorListener implements Animator.AnimatorListener {
    final ThemeStoreFragment fragment;

    PreviewAnimatorListener(ThemeStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Both offsets are taken from the layout's edges; a finger at left 300 with the layout at
        // left 100 gives 200.
        fragment.installButton.moveTo(fragment.fingerImage.getLeft() - fragment.installLayout.getLeft(),
                fragment.fingerImage.getTop() - fragment.installLayout.getTop());
    }
}
