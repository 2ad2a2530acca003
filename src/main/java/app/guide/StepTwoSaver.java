/*
 * Writes the step-two flag as true. The key literal must match the one GuideController reads in
 * isGuideStepTwoDone.
 */
package app.guide;

class StepTwoSaver implements Runnable {

    final GuideController owner;

    StepTwoSaver(GuideController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getPreferences().edit().putBoolean("com.kikatech.theme.shared.preference.key.GUIDE_STEP_TWO", true).commit();
    }
}
