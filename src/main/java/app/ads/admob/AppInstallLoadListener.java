package app.ads.admob;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Keeps a loaded app-install ad as NativeAdManager's current native ad and tells the listener.
 */
class AppInstallLoadListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final NativeAdManager owner;
    final AdListener2 listener;

    AppInstallLoadListener(NativeAdManager owner, AdListener2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        // Replaces any earlier native ad, so only the latest loaded one is kept.
        owner.mNativeAd = ad;
        listener.onAdLoaded();
    }
}
