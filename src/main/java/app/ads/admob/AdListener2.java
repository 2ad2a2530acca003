/*
 * Gives every AdCallback event an empty body and adds two hooks that are not in AdCallback, so a
 * subclass overrides only the events it handles.
 */
package app.ads.admob;

import app.ads.core.admob.AdCallback;

/**
 * Ad callback with empty hooks; subclasses override the events they need.
 */
public class AdListener2 implements AdCallback {
    @Override
    public void onAdLoaded() {
    }

    /**
     * Not part of AdCallback; FallbackAdListener calls it when the splash native ad fails to load.
     */
    public void onAdFailed() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdReady() {
    }

    /**
     * Also outside AdCallback, so it can only be called through an AdListener2 reference.
     */
    public void onAdLoading(boolean moreRetry) {
    }

    @Override
    public void onAdEnabledChanged(boolean enabled) {
    }
}
