/*
 * Banner ad listener that keeps the base callbacks and marks the fragment as first shown both when
 * the ad loads and when it closes.
 */
package app.splash;

import app.ads.admob.AdListener2;

class DefaultBannerAdListener extends AdListener2 {
    final ThemeStoreFragment fragment;

    DefaultBannerAdListener(ThemeStoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        fragment.markFirstShown();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        fragment.markFirstShown();
    }
}
