/*
 * Listens to the primary splash ad request. A load moves the splash on, and a failure issues one
 * fallback request for the default placement, whose listener reports back through this object's
 * splash reference.
 */
package themestore.ui;

import app.ads.admob.AdListener2;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;

class PrimaryAdCallback extends AdListener2 {
    final SplashAdController splash;

    PrimaryAdCallback(SplashAdController splash) {
        this.splash = splash;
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
    public void onAdLoaded() {
        splash.onAdLoaded();
    }

    @Override
    public void onAdFailed() {
        AdManager.getInstance().loadAd(App.getAppContext(), splash.defaultPlacementId, new DefaultAdCallback(this));
    }
}
