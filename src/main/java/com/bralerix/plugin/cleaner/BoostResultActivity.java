/*
 * Result screen for memory boosting. A rocket bobs among twinkling and falling stars while a
 * counter runs from 0 to memorySize over 15 seconds. setupListeners starts the counter and the
 * looping decorations, and the loops are collected in loopAnimators so startExitAnimation and
 * onDestroy can end them. The rocket steps each start an animator and attach a listener object
 * built with this activity. startDoneAnimations picks the ending: the result card and ad if
 * onAdResultOk has already run, otherwise the done views, which set pendingDoneAnimation so a
 * later onAdResultOk swaps them for the result.
 */
package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.NotificationToolManager;

import app.ads.admob.AdPlacement;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BoostResultActivity extends BaseAdActivity {
    private TextView boostedSizeText;
    private int memorySize;

    /**
     * These ids are resolved into starViews in bindViews, and the same index links each id to its
     * view.
     */
    private static final int[] starIds = new int[]{
            R.id.start1, R.id.start2,
            R.id.start3, R.id.start4,
    };

    private static final int[] shootingStarIds = new int[]{
            R.id.shooting_start1, R.id.shooting_start2,
            R.id.shooting_start3, R.id.shooting_start4,
    };

    private View rocketView;
    private View[] starViews;
    private View[] shootingStarViews;
    private View boostingContainer;

    TextView boostingNumText;
    TextView boostingUnitText;
    private View descText;

    private View backgroundCloud;
    private View foregroundCloud;
    private View rocketJet;
    private View doneIcon;
    /**
     * Looping decorative animators, ended together in cancelLoopAnimators.
     */
    private final List<Animator> loopAnimators = new ArrayList<>();
    private boolean finished = false;
    private boolean pendingDoneAnimation;
    private boolean resultShown;

    private void shootingStarsAnimation() {
        for (View shootingStar : shootingStarViews) {
            animateStarFall(shootingStar);
        }
    }

    private void startStars() {
        for (View view : starViews) {
            animateStarTwinkle(view);
        }
    }

    /**
     * The loops are ended first so they stop changing the star views, which hideBoostingViews then
     * fades out.
     */
    final void startExitAnimation() {
        cancelLoopAnimators();
        hideBoostingViews();
        lowerRocket();
    }

    final void sinkRocket() {
        // Starts the rocket shifted down so its bottom lines up with the jet's bottom, and returns
        // it to its resting place. Meanwhile the jet rises from one jet-height below into place
        // and both clouds fade in over 200 ms. Layout positions are read, so this must run after
        // layout.
        Animator down = animateTranslationY(rocketView, rocketJet.getBottom() - rocketView.getBottom(), 0, 200);
        animateTranslationY(rocketJet, rocketJet.getHeight(), 0, 200);
        fadeInView(backgroundCloud, 200);
        fadeInView(foregroundCloud, 200);
        down.addListener(new SinkRocketListener(this));
    }

    final void launchRocket() {
        // Moving up by the rocket's bottom edge puts that edge at the parent's top. For example, a
        // bottom of 600 gives translationY -600, which takes the rocket just out of view.
        Animator animator = animateTranslationY(rocketView, 0, -rocketView.getBottom(), 200);
        animator.addListener(new LaunchRocketListener(this));
    }

    final void fadeOutBoosting() {
        rocketView.setVisibility(View.GONE);

        // The clouds fade with staggered delays of 100 and 200 ms, but only the jet's fade carries
        // the listener, so the next step follows the jet rather than the clouds.
        Animator rocketAni = fadeOut(rocketJet, 200);
        fadeOutView(backgroundCloud, 200, 100);
        fadeOutView(foregroundCloud, 200, 200);
        rocketAni.addListener(new FadeOutBoostingListener(this));
    }

    final void startDoneAnimations() {
        rocketJet.setVisibility(View.GONE);
        rocketJet.setVisibility(View.GONE);
        rocketJet.setVisibility(View.GONE);

        // resultShown is set by onAdResultOk. If the ad has not arrived yet, showDoneViews sets
        // pendingDoneAnimation so that onAdResultOk can switch to the result later.
        if (resultShown) {
            showResult(400);
        } else {
            showDoneViews(400);
        }
    }

    private void lowerRocket() {
        // The rocket drops until its bottom meets the jet's bottom. For example, a rocket bottom
        // of 500 and a jet bottom of 620 move it 120 px down over 200 ms.
        ObjectAnimator downAni = ObjectAnimator.ofFloat(rocketView, "translationY",
                0.0f, rocketJet.getBottom() - rocketView.getBottom());
        downAni.setDuration(200).setInterpolator(new LinearInterpolator());
        downAni.setRepeatCount(0);
        downAni.addListener(new LowerRocketListener(this));
        downAni.start();
    }

    private void hideBoostingViews() {
        for (View view : starViews) {
            // A 10 ms fade only zeroes alpha and leaves visibility unchanged. showDoneViews later
            // fades these views back in.
            fadeOut(view, 10);
        }

        for (View view : shootingStarViews) {
            fadeOut(view, 10);
        }

        fadeOut(boostingContainer, 10);
        fadeOut(descText, 10);
    }

    private void cancelLoopAnimators() {
        // end() stops each infinite set, and clear() drops the references, so a second call, such
        // as from onDestroy after the exit animation, does nothing.
        for (Animator animator : loopAnimators) {
            animator.end();
        }
        loopAnimators.clear();
    }

    private void startCountAnimation() {
        // The counter counts from 0 to memorySize over 15000 ms. addAnimator lets
        // cancelAnimatorsSafely stop it early when the ad result arrives.
        ValueAnimator va = ValueAnimator.ofInt(0, memorySize);
        va.setDuration(15000);
        va.addUpdateListener(new BoostCounterUpdater(this));
        va.addListener(new CountEndListener(this));
        va.start();
        addAnimator(va);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        rocketView = findViewById(R.id.rocketIV);

        starViews = new View[starIds.length];
        for (int i = 0; i < starIds.length; i++) {
            starViews[i] = findViewById(starIds[i]);
        }

        shootingStarViews = new View[shootingStarIds.length];
        for (int i = 0; i < shootingStarIds.length; i++) {
            shootingStarViews[i] = findViewById(shootingStarIds[i]);
        }

        boostingContainer = findViewById(R.id.boostingContainer);
        boostingNumText = findViewById(R.id.boostingNumTV);
        boostingUnitText = findViewById(R.id.boostingUnitTV);
        descText = findViewById(R.id.descTV);

        backgroundCloud = findViewById(R.id.backgroundCloudIV);
        foregroundCloud = findViewById(R.id.foregroundCloudIV);

        rocketJet = findViewById(R.id.rocketJetIV);

        doneIcon = findViewById(R.id.doneIV);

        boostedSizeText = findViewById(R.id.boostedSizeTV);
        // This formats the current memorySize, and onAdResultOk later overwrites the text with its
        // own value.
        boostedSizeText.setText(getString(R.string.memory_result, FormattedSize.formatSize(memorySize)));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getDefaultResultAdPlacement() {
        return AdPlacement.Native_Boost_done_Default.ordinal();
    }

    @Override
    protected int getDefaultAdPlacement() {
        return AdPlacement.Native_Boosting_Default.ordinal();
    }

    @Override
    protected int getResultAdPlacement() {
        return AdPlacement.Native_Boost_done.ordinal();
    }

    @Override
    protected int getAdPlacement() {
        return AdPlacement.Native_Boosting.ordinal();
    }

    @Override
    protected void initRandom() {
        super.initRandom();
        // The boosted amount, narrowed to int, becomes the counter's target in
        // startCountAnimation.
        memorySize = (int) BoostAmountCalculator.nextBoostedBytes();
    }

    @Override
    protected void onAdResultOk() {
        resultShown = true;
        Random random = new Random(System.currentTimeMillis());
        // nextInt(100) yields 0 to 99, and values under 30 are raised to 30, so the result is 30
        // to 99. It is shown as megabytes, for example 12 becomes 30, which is 31457280 bytes. The
        // long factors keep the multiplication from overflowing int.
        memorySize = random.nextInt(100);
        if (memorySize < 30) {
            memorySize = 30;
        }
        boostedSizeText.setText(getString(R.string.memory_result,
                FormattedSize.formatSize(memorySize * 1024L * 1024L)));
        cancelAnimatorsSafely();
        // Only when the done views are showing are they faded out and replaced by the result.
        // Otherwise startDoneAnimations later sees resultShown and goes straight to the result.
        if (pendingDoneAnimation) {
            fadeOutContent(100);
            showResult(400);
        }
        NotificationToolManager.getDefaultInstance().randomizeBoost();
    }

    @Override
    protected void setupListeners() {
        startCountAnimation();
        startStars();
        shootingStarsAnimation();
        shakeRocket(rocketView);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BoostResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void shakeRocket(View view) {
        // Vertical bobbing is played by the set below, which loops forever and is added to
        // loopAnimators so cancelLoopAnimators can end it.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", -10.0f, 0.0f, 10.0f);
        animator1.setDuration(200).setInterpolator(new LinearInterpolator());
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", 10.0f, 0.0f, -10.0f);
        animator2.setDuration(200).setInterpolator(new LinearInterpolator());
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f, 1.0f);
        animator3.setDuration(200).setInterpolator(new LinearInterpolator());
        animator3.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.0f);
        animator4.setDuration(200).setInterpolator(new LinearInterpolator());
        animator4.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet rotateAniAll = new AnimatorSet();
        rotateAniAll.playTogether(animator2);
        rotateAniAll.start();
        loopAnimators.add(rotateAniAll);
    }

    private void animateStarFall(View view) {
        // Each star falls 500 to 799 px after a delay of 200 to 399 ms, over 500 to 699 ms. The
        // alpha fade lasts twice as long, so with 600 ms a star is still at alpha 0.5 when its
        // fall restarts, and it reaches 0 at 1200 ms.
        int deltaY = 500 + random.nextInt(300);
        long startDelay = 200 + random.nextInt(200);
        long totalDuration = 500 + random.nextInt(200);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", 0.0f, deltaY);
        animator1.setDuration(totalDuration).setInterpolator(new LinearInterpolator());
        animator1.setStartDelay(startDelay);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        animator2.setDuration(2 * totalDuration).setInterpolator(new LinearInterpolator());
        animator2.setStartDelay(startDelay);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setRepeatMode(ObjectAnimator.RESTART);

        AnimatorSet rotateAniAll = new AnimatorSet();
        rotateAniAll.playTogether(animator1, animator2);
        rotateAniAll.start();
        loopAnimators.add(rotateAniAll);
    }

    private void animateStarTwinkle(View view) {
        // Each star rocks between -r and r degrees, with r from 5 to 10. Its alpha passes through
        // 0.2 to 0.5 on the way to 0, and both rocking and fading reverse on each repeat. The
        // scale dips to between 0.1 and 0.5 and restarts each cycle.
        int r = 5 + random.nextInt(6);
        float alpha = (random.nextInt(4) + 2) * 0.1f;
        float scale = (random.nextInt(5) + 1) * 0.1f;
        int duration = 400;

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "rotation", -r, 0.0f, r);
        animator1.setDuration(duration).setInterpolator(new LinearInterpolator());
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, alpha, 0.0f);
        animator2.setDuration(duration).setInterpolator(new LinearInterpolator());
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale, 1.0f);
        animator3.setDuration(duration).setInterpolator(new LinearInterpolator());
        animator3.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale, 1.0f);
        animator4.setDuration(duration).setInterpolator(new LinearInterpolator());
        animator4.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet rotateAniAll = new AnimatorSet();
        rotateAniAll.playTogether(animator1, animator2, animator3, animator4);
        rotateAniAll.start();
        loopAnimators.add(rotateAniAll);
    }

    private Animator animateTranslationY(View view, int start, int end, int duration) {
        // The view is made visible before moving. Listeners attached by callers right after this
        // start still get the end callback, because it fires on a later frame.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", start, end);
        animator.setDuration(duration).setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        animator.start();
        return animator;
    }

    /**
     * Only alpha is animated, so the view stays VISIBLE and keeps its space once transparent.
     */
    private Animator fadeOutView(View view, int duration, int fadingDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        animator.setStartDelay(fadingDelay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    private void showDoneViews(final int duration) {
        fadeInView(boostingContainer, duration);
        fadeInView(descText, duration);
        showWithScaleAnimation(doneIcon, duration);
        // Set after the fades start; a later onAdResultOk uses this flag to fade the done views
        // out.
        pendingDoneAnimation = true;
    }

    private void fadeInView(View view, final int duration) {
        // Visibility is set first because an alpha animation on a GONE view would not be seen.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
    }

    private void showResult(final int duration) {
        showWithScaleAnimation(resultView, duration);
        // The ad container fades in with the result card, over the same duration.
        fadeInView(adContainer, duration);
    }

    private void fadeOutContent(final int duration) {
        fadeOut(boostingContainer, duration);
        fadeOut(descText, duration);
        fadeOut(doneIcon, duration);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boost_result;
    }

    @Override
    protected void onDestroy() {
        // Leaving before the exit animation would otherwise keep the looping animators running.
        cancelLoopAnimators();
        super.onDestroy();
    }
}
