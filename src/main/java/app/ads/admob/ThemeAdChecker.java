package app.ads.admob;

import com.bralerix.plugin.manager.AdManager;

/**
 * Decides whether a theme action shows an ad. The base has no ad to show; ThemeAdSource looks in
 * AdManager's caches.
 */
public class ThemeAdChecker {
    /**
     * The base answers no for every id; subclasses override both checks.
     */
    public boolean canShowAd(String themeAdId) {
        return false;
    }

    public boolean showAd(AdListener2 listener, String themeAdId) {
        return false;
    }

    public boolean isAdEnabled() {
        return AdManager.getInstance().isAdEnabled();
    }
}
