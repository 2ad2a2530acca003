package com.bralerix.plugin.cleaner;

import android.app.Activity;

import app.ads.admob.AdListener2;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.AdManager;

/**
 * Tries the primary placement first; on failure it loads defaultPlacement through an
 * AdShowListener that keeps a reference to this object.
 */
class ActivityAdListener extends AdListener2 {
    final int placement;
    final Activity activity;
    final int requestId;
    final int defaultPlacement;
    final NativeAdActivity owner;

    /**
     * Two activity references are taken: the first is used for the transition animation, the
     * second for loading and launching the ad.
     */
    ActivityAdListener(NativeAdActivity owner,
                       int placement,
                       Activity activity,
                       int requestId,
                       int defaultPlacement) {
        this.owner = owner;
        this.placement = placement;
        this.activity = activity;
        this.requestId = requestId;
        this.defaultPlacement = defaultPlacement;
    }

    /**
     * Callback if the ad failed to load
     */
    @Override
    public void onAdFailed() {
        // fall back to loading the alternative ad
        AdManager.getInstance().loadAd(activity,
                defaultPlacement,
                new AdShowListener(this));
    }

    /**
     * Callback if the ad succeeded
     */
    @Override
    public void onAdLoaded() {
        // The request id comes back through onActivityResult of the launching activity.
        AdManager.getInstance().showNativeInterstitialForResult(
                placement,
                activity,
                null,
                requestId);
        // Applies the custom transition right after the ad screen is started.
        owner.overridePendingTransition(R.anim.splash_animation_in,
                R.anim.splash_animation_out);
    }

    @Override
    public void onAdEnabledChanged(boolean enabled) {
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
