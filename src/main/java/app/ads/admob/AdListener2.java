package app.ads.admob;

import app.ads.core.admob.AdCallback;

/**
 * Ad callback with empty hooks; subclasses override the events they need. Hooks that callers
 * override under another name are joined here, so each reaches every name.
 */
public class AdListener2 implements AdCallback {
    @Override
    public void onAdLoaded() {
    }

    /** A failed load, reported to onAdFailedToLoad. */
    public void onAdFailed() {
        onAdFailedToLoad();
    }

    public void onAdFailedToLoad() {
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

    public void onAdLoading(boolean moreRetry) {
    }

    /** Reported under each name that callers override for it. */
    @Override
    public void onAdEnabledChanged(boolean enabled) {
        onAdStatusChanged(enabled);
        onAdStateChanged(enabled);
        onAdVisibilityChanged(enabled);
    }

    public void onAdStatusChanged(boolean status) {
    }

    public void onAdStateChanged(boolean state) {
    }

    public void onAdVisibilityChanged(boolean visible) {
    }
}
