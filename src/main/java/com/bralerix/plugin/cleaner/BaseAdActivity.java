/*
 * Base for activities that show native ads in a placeholder container. onCreate inflates the
 * subclass layout, binds the ad container and result view, lets the subclass set up its views,
 * seeds the random generator, requests ads for a main and a result placement with request code
 * 101, and only then wires listeners. Loaded ads go through showAd, which inflates an app-install
 * or content layout and swaps it into the container. Animators registered through addAnimator are
 * ended together on the main thread, and setStatusBarColor tints the status bar with a darkened
 * color.
 */
package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.util.DisplayUtils;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.AdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class BaseAdActivity extends NativeAdActivity {

    /**
     * Created with the constructing thread's looper, which for an activity is the main thread, so
     * posted tasks run where views may be touched.
     */
    protected final Handler handler = new Handler();
    /**
     * Only animators passed to addAnimator are tracked here; the helpers that create and start
     * animators do not register them.
     */
    private final List<Animator> animators = new ArrayList<>();
    protected Random random;
    protected FrameLayout adContainer;
    protected View resultView;

    /**
     * Uses end rather than cancel, so each running animator jumps to its final values before the
     * list is cleared; null entries are skipped.
     */
    final void cancelAnimators() {
        for (Animator animator : animators) {
            if ((animator != null) && animator.isRunning()) {
                animator.end();
            }
        }
        animators.clear();
    }

    /**
     * The view is made visible first, then alpha, scaleX and scaleY run together from 0 to 1 with
     * linear timing; the set is already started when returned and is not registered for
     * cancelAnimators.
     */
    public Animator showWithScaleAnimation(View view, int duration) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator;
        ObjectAnimator scaleX;
        ObjectAnimator scaleY;
        animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(duration).setInterpolator(new LinearInterpolator());
        scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        scaleX.setDuration(duration).setInterpolator(new LinearInterpolator());
        scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        scaleY.setDuration(duration).setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();

        set.playTogether(animator, scaleX, scaleY);
        set.start();

        return set;

    }

    /**
     * Either field stays null if the layout lacks the id; setAdView checks adContainer for that
     * case.
     */
    protected void bindViews() {
        adContainer = findViewById(R.id.fl_adplaceholder);
        resultView = findViewById(R.id.resultContainer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code passed to loadAd in onCreate; any other request code is
        // ignored here.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                onAdResultOk();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede bindViews, because findViewById searches the layout inflated here.
        setContentView(getLayoutId());
        bindViews();
        initViews();
        initRandom();
        loadAd(101, getAdPlacement(), getDefaultAdPlacement(), getResultAdPlacement(), getDefaultResultAdPlacement());
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts, including queued CancelAnimatorsTask runs, so none touch this
        // activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Hook used by spin; subclasses may override it to change the rotation timing.
     */
    protected Interpolator createInterpolator() {
        return new LinearInterpolator();
    }

    /**
     * Seeded with the current time, so each run gets a different sequence.
     */
    protected void initRandom() {
        random = new Random(System.currentTimeMillis());
    }

    /**
     * Lets background threads stop animators: off the main thread the work is posted to handler
     * instead of touching animators directly.
     */
    protected final void cancelAnimatorsSafely() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            cancelAnimators();
        } else {
            handler.post(new CancelAnimatorsTask(this));
        }
    }

    public void setStatusBarColor(Activity activity, int color) {
        // On Lollipop and later the window draws the bar itself; on KitKat a colored view is laid
        // over a translucent bar; on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The color is darkened by blendColor with alpha 25 before use.
            activity.getWindow().setStatusBarColor(BaseAdActivity.blendColor(color, 25));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Reuses the view added by an earlier call, found by its id, so repeated calls do not
            // stack extra bars.
            View fakeStatusBarView = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);
            if (fakeStatusBarView != null) {
                if (fakeStatusBarView.getVisibility() == View.GONE) {
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }
                fakeStatusBarView.setBackgroundColor(BaseAdActivity.blendColor(color, 25));
            } else {
                decorView.addView(createFakeStatusBar(activity, color, 25));
            }
            // Needed because the translucent bar lets content draw under it; fitting system
            // windows pads the content below the bar.
            adjustContentPadding(activity);
        }
    }

    /**
     * The view's height is the system status bar height, and the fixed id lets later calls find it
     * again.
     */
    private static View createFakeStatusBar(Activity activity, int color, int statusBarAlpha) {
        View fakeStatusBarView = new View(activity);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(activity.getApplicationContext()));
        fakeStatusBarView.setLayoutParams(params);
        fakeStatusBarView.setBackgroundColor(BaseAdActivity.blendColor(color, statusBarAlpha));
        fakeStatusBarView.setId(R.id.statusbarutil_fake_status_bar_view);
        return fakeStatusBarView;
    }

    private static void adjustContentPadding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0, count = content.getChildCount(); i < count; i++) {
            View childView = content.getChildAt(i);
            if (childView instanceof ViewGroup) {
                // Only direct ViewGroup children of the content frame are adjusted; plain views
                // are left as they are.
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * Darkens a color toward black by alpha/255 and forces it opaque; for example 0xFF8040 with
     * alpha 25 gives a = 0.90196, red 255 to 230, green 128 to 115, blue 64 to 58, so 0xFFE6733A.
     */
    private static int blendColor(int color, int alpha) {
        // With alpha 0 the input is returned unchanged, including its own alpha byte, unlike the
        // blended path.
        if (alpha == 0) {
            return color;
        }
        float a = 1f - alpha / 255f;
        int red = (color >> 16) & 0xff;
        int green = (color >> 8) & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        // The input's alpha byte is discarded and 0xff is set, so the result is always opaque.
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }

    /**
     * Null is ignored, so callers may pass the result of spin or createRotation directly.
     */
    protected void addAnimator(Animator animator) {
        if (animator != null) {
            animators.add(animator);
        }
    }

    /**
     * Starts at once with decelerating timing and is not registered for cancelAnimators.
     */
    public Animator fadeOut(View view, int duration) {
        ObjectAnimator animator;
        animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
        return animator;

    }

    /**
     * Returns null for a null view; otherwise the animator is configured but not started, so the
     * caller must start it.
     */
    public static ObjectAnimator createRotation(View view, int repeatCount, Interpolator interpolator, long duration, int repeatMode, float... values) {

        if (view == null) {
            return null;
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", values);
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setRepeatMode(repeatMode);

        return objectAnimator;
    }

    /**
     * Full turns from 0 to 360 degrees that restart each cycle, repeating infinitely unless
     * getRepeatCount is overridden.
     */
    protected ObjectAnimator spin(View view, long duration) {
        if (view == null) {
            return null;
        }

        return BaseAdActivity.createRotation(view, getRepeatCount(), createInterpolator(), duration,
                ValueAnimator.RESTART, 0, 360);
    }

    protected int getRepeatCount() {
        return ValueAnimator.INFINITE;
    }

    protected void showAppInstallAd(NativeAppInstallAd appInstallAd) {

        // Inflated without a parent; setAdView attaches it to the container afterwards.
        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                .inflate(R.layout.ad_app_install, null);

        // Subclass hook that runs before the ad is bound to the view.
        onAdViewInflated(adView);

        bindInstallAdView(appInstallAd, adView);

        setAdView(adView);
    }

    protected void onAdViewInflated(View adView) {

    }

    protected void showContentAd(NativeContentAd contentAd) {

        NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                .inflate(R.layout.ad_content, null);

        onAdViewInflated(adView);

        bindContentAdView(contentAd, adView);

        setAdView(adView);
    }

    /**
     * Removing old children first keeps only one ad in the container; without a container the view
     * is dropped.
     */
    protected void setAdView(View adView) {
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    protected abstract int getLayoutId();

    protected abstract int getAdPlacement();

    protected abstract int getDefaultAdPlacement();

    protected abstract int getResultAdPlacement();

    protected abstract int getDefaultResultAdPlacement();

    protected abstract void initViews();

    /**
     * Called only when the activity started with request code 101 returns RESULT_OK.
     */
    protected abstract void onAdResultOk();

    protected abstract void setupListeners();

    protected void loadAd(int requestCode, final int placement, final int defaultPlacement, final int resultPlacement, final int defaultResultPlacement) {

        // The three-argument overload handles the main placement; this method adds the result
        // placement request.
        loadAd(requestCode, placement, defaultPlacement);
        // Result reaches AdRequestListener with this activity and the default result placement;
        // the last argument asks for 1 ad.
        AdManager.getInstance().loadNativeAd(this, resultPlacement, new AdRequestListener(this, resultPlacement, this, defaultResultPlacement), 1);
    }

    /**
     * Ad objects of any other type are ignored, so nothing is shown for them.
     */
    protected void showAd(final Object nativeAd) {
        if (nativeAd instanceof NativeAppInstallAd) {
            showAppInstallAd((NativeAppInstallAd) nativeAd);
        } else if (nativeAd instanceof NativeContentAd) {
            showContentAd((NativeContentAd) nativeAd);
        }
    }


}
