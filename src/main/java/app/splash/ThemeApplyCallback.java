/*
 * Ad chain callback for the theme apply ad: a successful load stores the serving unit id in the
 * fragment's themeKey, and a failure falls back to loading the native theme-apply ad with a
 * listener built on this callback.
 */
package app.splash;

import app.ads.admob.AdChainLoader;
import app.ads.admob.AdPlacement;
import com.bralerix.plugin.manager.AdManager;

class ThemeApplyCallback implements AdChainLoader.LoadListener {
    final ThemeStoreFragment fragment;

    ThemeApplyCallback(ThemeStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(Object ad, String unitId) {
        // Remembers which ad unit served the apply ad.
        fragment.themeKey = unitId;
    }

    @Override
    public void onFailed(String error) {
        AdManager.getInstance().loadAd(fragment.hostActivity,
                AdPlacement.Native_Theme_Apply.ordinal(), new DefaultThemeApplyAdListener(this));
    }
}
