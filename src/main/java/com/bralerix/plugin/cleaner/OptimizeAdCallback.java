package com.bralerix.plugin.cleaner;

import app.ads.admob.AdmobAdManager;

/**
 * Shows the interstitial once it has loaded, unless the activity is already finishing.
 */
class OptimizeAdCallback implements AdmobAdManager.AdLoadCallback {
    final
    BatteryOptimizeActivity activity;
    final String adKey;

    OptimizeAdCallback(BatteryOptimizeActivity activity, String adKey) {
        this.activity = activity;
        this.adKey = adKey;
    }

    /**
     * Called when an ad has been loaded.
     *
     * @param object the loaded result
     */
    @Override
    public void onLoaded(Object object) {
        // If the activity is already closing, it records that and shows no ad.
        if (activity.isFinishing()) {
            activity.setActivityFinishing();
            return;
        }
        boolean showResult = AdmobAdManager.getInstance().showInterstitial(adKey);
        if (showResult) {
            // Clears the reasons before finishing so the close is attributed to the ad being
            // shown.
            activity.clearReasons();
            OptimizeStateNotifier.getInstance().notifyAdShown();
            activity.finish();
        } else {
            activity.setShowAdFailed();
        }

    }

    /**
     * Called when an ad has failed to load.
     *
     * @param message error reason
     */
    @Override
    public void onFailed(String message) {
        // If loading fails, the failure is recorded and the screen closes anyway.
        activity.setLoadAdFailed();
        activity.finish();
    }

    @Override
    public void onLoading() {
        // ignore
    }

    /**
     * Called when an ad was closed.
     */
    @Override
    public void onClosed() {
        OptimizeStateNotifier.getInstance().notifyAdHidden();
    }
}
