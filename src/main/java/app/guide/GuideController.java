/*
 * Decides once whether to show the guide. If it is shown, the guide is inflated from a stub, given
 * a click listener that dismisses it, set to step two, and recorded in shared preferences as
 * shown. That stored flag makes later initGuide calls skip the guide. StepTwoSaver writes it on a
 * worker thread, reading the preferences through getPreferences.
 */
package app.guide;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ViewStubCompat;

import app.recommend.RecommendManager;
import app.common.util.PreferenceUtils;

import com.bralerix.plugin.manager.App;

public class GuideController {
    private final String guideStepTwoKey = "com.kikatech.theme.shared.preference.key.GUIDE_STEP_TWO";

    int step = 2;
    private boolean guideSkipped;

    final SharedPreferences getPreferences() {
        return PreferenceUtils.getDefaultPreferences(App.getAppContext());
    }

    private void markGuideStepTwo() {
        App.postToWorker(new StepTwoSaver(this));
    }

    /**
     * RecommendManager.isEnabled returns true, so the result here comes from the stored step-two
     * flag alone; false lets the guide show.
     */
    private boolean shouldSkipGuide() {
        if (RecommendManager.isEnabled()) {
            return isGuideStepTwoDone();
        }
        return true;
    }

    protected boolean isGuideStepTwoDone() {
        return getPreferences().getBoolean(guideStepTwoKey, false);
    }

    private View.OnClickListener createClickListener(FrameLayout layout, GuideAnimator animator) {
        return new GuideClickListener(this, layout, animator);
    }

    /**
     * The flag is saved as soon as the guide appears, not when the user dismisses it.
     */
    private void showGuide(FrameLayout layout, GuideAnimator animator) {
        setStep(2);
        layout.setVisibility(View.VISIBLE);
        animator.showStep(2, layout.getContext());
        markGuideStepTwo();
    }

    void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private void setStep(int step) {
        this.step = step;
    }

    public void initGuide(ViewStubCompat guideStub) {
        // The inner check repeats the outer one.
        guideSkipped = shouldSkipGuide();
        if (!guideSkipped) {
            FrameLayout layout = (FrameLayout) guideStub.inflate();
            GuideAnimator animator = new GuideAnimator(layout);
            layout.setOnClickListener(createClickListener(layout, animator));
            if (!guideSkipped) {
                showGuide(layout, animator);
            }
        }
    }
}
