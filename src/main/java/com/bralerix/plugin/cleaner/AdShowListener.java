package com.bralerix.plugin.cleaner;

import app.ads.admob.AdListener2;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.AdManager;

/**
 * Second-stage listener: it shows the fallback ad after the owner's primary placement failed to
 * load.
 */
class AdShowListener extends AdListener2 {
    final ActivityAdListener owner;

    AdShowListener(ActivityAdListener listener) {
        owner = listener;
    }

    @Override
    public void onAdEnabledChanged(boolean enabled) {
        // ignore
    }

    /**
     * Callback if the ad succeeded
     */
    @Override
    public void onAdLoaded() {
        // Shows the owner's defaultPlacement rather than its placement, reusing the owner's
        // activity and request id so the result returns to the same handler.
        AdManager.getInstance().showNativeInterstitialForResult(owner.defaultPlacement,
                owner.activity,
                null,
                owner.requestId);
        // Must run right after the launch so the custom transition replaces the default one for
        // the ad screen.
        owner.owner.overridePendingTransition(R.anim.splash_animation_in,
                R.anim.splash_animation_out);
    }

    /**
     * Callback if the ad failed to load
     */
    @Override
    public void onAdFailed() {
        // ignore
    }

    /**
     * Callback if the ad was clicked
     */
    @Override
    public void onAdClicked() {
        // ignore
    }

    /**
     * Callback if the ad was closed
     */
    @Override
    public void onAdClosed() {
        // ignore
    }

    /**
     * Callback if the ad was opened
     */
    @Override
    public void onAdOpened() {
        // ignore
    }
}
