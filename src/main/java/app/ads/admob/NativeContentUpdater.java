package app.ads.admob;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Sets the ad on its view once the view is laid out.
 */
class NativeContentUpdater implements Runnable {
    final NativeContentAdView adView;
    final Object nativeAd;

    NativeContentUpdater(NativeContentAdView adView, Object nativeAd) {
        this.adView = adView;
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        // nativeAd must be a NativeAd, or this cast throws ClassCastException.
        adView.setNativeAd((NativeAd) nativeAd);
    }
}
