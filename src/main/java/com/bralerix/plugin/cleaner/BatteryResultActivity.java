/*
 * Result screen for battery optimisation, built on BaseAdActivity. It spins an icon, shows the
 * battery time gained, and places a native ad beside the result card. bindViews collects the
 * views, initViews fills in the hours and minutes, setupListeners starts a 900 ms spin with an end
 * listener, and onAdResultOk reacts once the result ad is ready. The package-visible flags
 * pendingDoneAnimation and resultShown, together with the animation helpers, are shared with the
 * listener objects, each of which is built with this activity.
 */
package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ikeyboard.theme.comic.hero.medal.R;

import androidx.core.content.ContextCompat;
import app.ads.admob.AdPlacement;

public class BatteryResultActivity extends BaseAdActivity {
    View cleaningContainer;
    private View rotatingView;
    private TextView batteryText;
    View doneContainer;
    private Typeface typeface;
    /**
     * The result card flipped in where the cleaning views were, and the ad frame faded in with it.
     */
    View rotationView;
    View adFrame;

    boolean pendingDoneAnimation;
    boolean resultShown;

    /**
     * Makes the view visible, then flips it from edge-on (90° about the X axis) to flat while
     * growing it from half to full size over 320 ms at a constant rate.
     */
    final void animateRotationIn(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(view, "rotationX", 90.0f, 0.0f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.0f);

        AnimatorSet inAnim = new AnimatorSet();
        inAnim.playTogether(rotateAnim, scaleXAnim, scaleYAnim);
        inAnim.setDuration(320).setInterpolator(new LinearInterpolator());
        inAnim.start();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        cleaningContainer = findViewById(R.id.cleaningContainer);
        rotatingView = findViewById(R.id.rotatingIV);
        batteryText = findViewById(R.id.batteryOptimizationTV);
        doneContainer = findViewById(R.id.doneContainer);
        // These alias the base class's resultView and adContainer. They are read only after
        // super.bindViews, which fills the originals in.
        rotationView = resultView;
        adFrame = adContainer;
    }

    @Override
    protected int getDefaultResultAdPlacement() {
        // Every placement getter returns an AdPlacement ordinal, so reordering that enum changes
        // these ints. The "Boosting" pair serves the working phase and the "done" pair serves the
        // result, each with a Default variant.
        return AdPlacement.Native_Battery_Boost_done_Default.ordinal();
    }

    @Override
    protected int getDefaultAdPlacement() {
        return AdPlacement.Native_Battery_Boosting_Default.ordinal();
    }

    @Override
    protected int getResultAdPlacement() {
        return AdPlacement.Native_Battery_Boost_done.ordinal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.green_gradient_top));
    }

    @Override
    protected int getAdPlacement() {
        return AdPlacement.Native_Battery_Boosting.ordinal();
    }

    @Override
    protected void initRandom() {
        super.initRandom();
    }

    @Override
    protected void initViews() {
        // The boosted amount is in minutes and is split into hours and minutes below.
        int mins = BoostAmountCalculator.nextBoostedUnits();

        TextView hourLabelTV = findViewById(R.id.tv_hour_text);
        TextView minuteLabelTV = findViewById(R.id.tv_minute_text);

        TextView hourCountTV = findViewById(R.id.tv_hour_value);
        TextView minuteCountTV = findViewById(R.id.tv_minute_value);

        TextView resultDescriptionTV = findViewById(R.id.resultDescriptionTV);
        TextView optimizedDescriptionTV = findViewById(R.id.optimizedDescriptionTV);

        //Set texts
        if (mins == 0 || getIntent().hasExtra("direct")) {
            // A zero amount, or a "direct" extra of any value (hasExtra checks presence only),
            // shows just the generic optimised text and hides every count view.
            optimizedDescriptionTV.setVisibility(View.VISIBLE);
            resultDescriptionTV.setVisibility(View.GONE);
            hourLabelTV.setVisibility(View.GONE);
            minuteLabelTV.setVisibility(View.GONE);
            hourCountTV.setVisibility(View.GONE);
            minuteCountTV.setVisibility(View.GONE);
        } else {
            optimizedDescriptionTV.setVisibility(View.GONE);
            resultDescriptionTV.setVisibility(View.VISIBLE);
            hourLabelTV.setVisibility(View.VISIBLE);
            minuteLabelTV.setVisibility(View.VISIBLE);
            hourCountTV.setVisibility(View.VISIBLE);
            minuteCountTV.setVisibility(View.VISIBLE);

            hourLabelTV.setTypeface(typeface);
            minuteLabelTV.setTypeface(typeface);
            hourCountTV.setTypeface(typeface);
            minuteCountTV.setTypeface(typeface);

            // For example, 135 minutes gives 135 / 60 = 2 hours and 135 % 60 = 15 minutes.
            int hour = mins / 60;
            int minute = mins % 60;

            hourCountTV.setText(String.valueOf(hour));
            minuteCountTV.setText(String.valueOf(minute));
        }
        // Hidden in both branches, so this text never shows once initViews has run.
        batteryText.setVisibility(View.GONE);
    }

    @Override
    protected void onAdResultOk() {
        // The flag is set before anything else, so any later step sees that the result is ready.
        // cancelAnimatorsSafely stops the animators registered with addAnimator, such as the spin.
        resultShown = true;
        cancelAnimatorsSafely();
        // The done container is faded out over 320 ms only when the done views are already
        // showing. ResultViewsAnimListener receives the fade's end.
        if (pendingDoneAnimation) {
            Animator animator = fadeOut(doneContainer, 320);
            animator.addListener(new ResultViewsAnimListener(this));
        }
    }

    @Override
    protected void setupListeners() {
        // spin may return null, in which case no end listener runs. addAnimator lets
        // cancelAnimatorsSafely stop the spin later.
        ObjectAnimator animator = spin(rotatingView, 900L);
        if (animator != null) {
            animator.addListener(new ResultAnimationEndListener(this));
            animator.start();
            addAnimator(animator);
        }
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BatteryResultActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    final void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        anim.setDuration(400).setInterpolator(new LinearInterpolator());
        anim.start();
    }

    /**
     * Like fadeIn, but the view stays transparent for delay ms first.
     */
    final void fadeInWithDelay(View view, int delay) {
        // Alpha is set to 0 before the view becomes visible, so it stays transparent during the
        // delay instead of flashing at full opacity. fadeIn skips this because it has no delay.
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        anim.setDuration(400).setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.start();
    }

    @Override
    protected void onAdViewInflated(View view) {
        // A null view is ignored. The call-to-action button is tinted only when the inflated ad
        // layout contains one.
        if (view == null) {
            return;
        }
        TextView adBtn = view.findViewById(R.id.ad_cta_btn);
        if (adBtn != null) {
            Context context = getApplicationContext();
            adBtn.setBackgroundColor(ContextCompat.getColor(
                    context, R.color.green_gradient_bottom));
        }
    }

    /**
     * Shows in and hides out at once, then turns in from flat to edge-on while shrinking it to
     * half size over 320 ms. ViewFadeOutListener receives both views when this ends.
     */
    final void transitionViews(View in, final View out) {
        in.setVisibility(View.VISIBLE);
        out.setVisibility(View.GONE);
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(in, "rotationX", 0.0f, 90.0f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(in, "scaleX", 1.0f, 0.5f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(in, "scaleY", 1.0f, 0.5f);

        AnimatorSet inAnim = new AnimatorSet();
        inAnim.playTogether(rotateAnim, scaleXAnim, scaleYAnim);
        inAnim.setDuration(320).setInterpolator(new LinearInterpolator());
        inAnim.addListener(new ViewFadeOutListener(this, in, out));
        inAnim.start();
    }

    @Override
    protected void setAdView(View view) {
        super.setAdView(view);
        // GONE removes the ad frame from layout while the done views are pending. INVISIBLE keeps
        // its space but hides it.
        adContainer.setVisibility(pendingDoneAnimation ? View.GONE : View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_result;
    }
}
