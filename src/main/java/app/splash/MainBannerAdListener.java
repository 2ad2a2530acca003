package app.splash;

import app.ads.admob.AdListener2;

class InterstitialAdListener extends AdListener2 {

    final ThemeStoreFragment fragment;

    InterstitialAdListener(ThemeStoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Closing the interstitial triggers a banner reload.
        fragment.reloadBannerAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Loading, not showing, of the interstitial counts as first shown.
        fragment.markFirstShown();
    }
}
