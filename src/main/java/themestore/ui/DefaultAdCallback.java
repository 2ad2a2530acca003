/*
 * Listens to the fallback ad request made by PrimaryAdCallback and ignores every event except load
 * and failure, which both move the splash on through SplashAdController.onAdLoaded.
 */
package themestore.ui;

import app.ads.admob.AdListener2;

class DefaultAdCallback extends AdListener2 {
    final PrimaryAdCallback owner;

    DefaultAdCallback(PrimaryAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdEnabledChanged(boolean enabled) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailed() {
        owner.splash.onAdLoaded();
    }

    @Override
    public void onAdLoaded() {
        owner.splash.onAdLoaded();
    }
}
