/*
 * Custom FrameLayout whose children come from its XML. onFinishInflate looks them up and builds
 * the finger's repeating tap animation, so every setter and guide method needs inflation to have
 * finished first. The setters fill in the logo, the description and the screenshot, which comes
 * either from a resource or from a URL through ImageLoader. showInstallGuide makes the finger
 * visible and starts the animation; the pause and resume methods hold and continue it.
 */
package com.bralerix.plugin.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.comic.hero.medal.R;

import app.plugin.ImageLoader;

/**
 * The keyboard install page: logo, description, keyboard screenshot and an install button, with
 * a finger that taps the button as a guide.
 */
public class SplashInstallView extends FrameLayout {

    private ImageView logoView;
    private TextView descriptionView;
    private ImageView screenshotView;
    private View installButton;
    private View fingerView;
    private ValueAnimator guideAnimator;

    public SplashInstallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        logoView = findViewById(R.id.iv_install_logo);
        descriptionView = findViewById(R.id.tv_install_description);
        screenshotView = findViewById(R.id.iv_install_screenshot);
        installButton = findViewById(R.id.btn_install);
        fingerView = findViewById(R.id.iv_install_finger);
        // 12 dp in pixels: at density 3.0 the finger rises 36 px.
        float tap = getResources().getDisplayMetrics().density * 12;
        // The negative translation lifts the finger from its laid-out spot, and REVERSE brings it
        // back, each leg taking 600 ms, repeated without end.
        guideAnimator = ObjectAnimator.ofFloat(fingerView, View.TRANSLATION_Y, 0f, -tap);
        guideAnimator.setDuration(600L);
        guideAnimator.setRepeatCount(ValueAnimator.INFINITE);
        guideAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void setLogo(int resId) {
        logoView.setImageResource(resId);
    }

    public void setInstallDescription(CharSequence text) {
        descriptionView.setText(text);
    }

    public void setKeyboardScreenshotRes(int resId) {
        screenshotView.setImageResource(resId);
    }

    public void setKeyboardScreenshotImageUrl(String url) {
        ImageLoader.loadInto(getContext(), url, screenshotView);
    }

    public void setOnInstallListener(View.OnClickListener listener) {
        installButton.setOnClickListener(listener);
    }

    /** Shows the finger and starts its tapping on the install button. */
    public void showInstallGuide() {
        fingerView.setVisibility(VISIBLE);
        guideAnimator.start();
    }

    public void pauseGuide() {
        // Has no effect until showInstallGuide has started the animator.
        guideAnimator.pause();
    }

    public void resumeGuide() {
        // Continues only an animator that has been paused; otherwise nothing happens.
        guideAnimator.resume();
    }

    /**
     * Same as pauseGuide; the finger guide is the only animation this view runs.
     */
    public void pauseAnimation() {
        pauseGuide();
    }

    public void resumeAnimation() {
        resumeGuide();
    }
}
