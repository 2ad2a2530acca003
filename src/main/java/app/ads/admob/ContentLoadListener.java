package app.ads.admob;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Keeps a loaded content ad as NativeAdManager's current native ad and tells the listener.
 */
class ContentLoadListener implements NativeContentAd.OnContentAdLoadedListener {
    final NativeAdManager owner;
    final AdListener2 listener;

    ContentLoadListener(NativeAdManager owner, AdListener2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        // Replaces any earlier native ad, so only the latest loaded one is kept.
        owner.mNativeAd = ad;
        listener.onAdLoaded();
    }
}
