/*
 * Shows the second step of an on-screen guide inside an inflated layout. showStep(2) makes the
 * lock image visible, moves the text and finger images using margins from dimension resources,
 * swaps in the step-two drawables and starts a looping finger animation. The constructor looks up
 * the three image views once. startAnimation and stopAnimation share the animator field, so only
 * one animation runs at a time. Because the animation repeats without end, stopAnimation has to be
 * called when the guide is dismissed.
 */
package app.guide;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ikeyboard.theme.comic.hero.medal.R;

public class GuideAnimator {

    private View root;
    private ImageView finger;
    private ImageView lock;
    private ImageView text;
    private ObjectAnimator animator;

    /**
     * Length of one sweep in milliseconds. With reverse repeat, a full out-and-back cycle takes
     * 800 ms.
     */
    private int duration = 400;

    protected GuideAnimator(FrameLayout root) {
        this.root = root;
        finger = this.root.findViewById(R.id.guide_step_finger);
        lock = this.root.findViewById(R.id.guide_lock);
        text = this.root.findViewById(R.id.guide_step_txt);
    }

    private void showStepTwoImages() {
        text.setImageResource(R.drawable.guide_step_two_txt);
        finger.setImageResource(R.drawable.guide_step_two_finger);
    }

    /**
     * Only step 2 has any effect; any other value leaves the views untouched.
     */
    public void showStep(int step, Context context) {
        if (step == 2) {
            applyMargins(context);
            showStepTwoImages();
            startAnimation();
        }
    }

    public void stopAnimation() {
        if (animator != null){
            animator.cancel();
        }
        finger.clearAnimation();
        animator = null;
    }

    private void applyMargins(Context context) {
        lock.setVisibility(View.VISIBLE);

        // getDimension already returns pixels, and applyDimension with COMPLEX_UNIT_PX passes that
        // value through unchanged. This one value is reused for the text's right margin and for
        // both horizontal margins of the finger.
        int fingerMarginHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.guide_step_two_finger_margin_horizontal),
                context.getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams textParams;

        // The cast requires the text view's parent to supply margin-capable layout params;
        // otherwise it throws ClassCastException.
        textParams = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.guide_step_two_txt_margin_top),
                context.getResources().getDisplayMetrics());
        textParams.rightMargin = fingerMarginHorizontal;
        text.setLayoutParams(textParams);

        FrameLayout.LayoutParams fingerParams;
        // New params anchor the finger at the top-end corner of the FrameLayout, replacing any
        // gravity and size it had before.
        fingerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        fingerParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.guide_step_two_finger_margin_top),
                context.getResources().getDisplayMetrics());
        fingerParams.rightMargin = fingerMarginHorizontal;
        fingerParams.leftMargin = fingerMarginHorizontal;
        finger.setLayoutParams(fingerParams);
    }

    public void startAnimation() {
        // Cancelling first keeps repeated calls from leaving two animators driving the same
        // translation properties.
        if (animator != null) {
            animator.cancel();
        }
        finger.clearAnimation();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) finger.getLayoutParams();
        // The finger moves 40 px right and 40 px up together, a diagonal toward the top-end
        // corner, and then back.
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_Y, 0, -40);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X, 0, 40);

        animator = ObjectAnimator.ofPropertyValuesHolder(finger,
                pvhX, pvhY);

        animator.setDuration(duration);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
    }
}
