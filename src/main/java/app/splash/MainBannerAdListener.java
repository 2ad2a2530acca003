package app.splash;

import app.ads.admob.AdListener2;

/**
 * Closing reloads and loading marks. Each hook calls super first so AdListener2 still sees the
 * event.
 */
class MainBannerAdListener extends AdListener2 {

    final ThemeStoreFragment fragment;

    MainBannerAdListener(ThemeStoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Closing the main banner loads the default banner in its place.
        fragment.reloadBannerAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Loading, not showing, of the banner counts as first shown.
        fragment.markFirstShown();
    }
}
