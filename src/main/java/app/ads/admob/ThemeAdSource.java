/*
 * Decides whether a theme ad can be shown and shows it, using FeatureFlags.NATIVE_THEME_ENABLED to
 * choose between native ads and interstitials. In native mode a non-empty themeAdId goes straight
 * to AdmobAdManager. Otherwise a cached ad for the apply placement is preferred over one for the
 * default placement.
 */
package app.ads.admob;

import android.text.TextUtils;

import app.ads.core.FeatureFlags;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;

/**
 * Theme ad source.
 */
public class ThemeAdSource extends ThemeAdChecker {
    /**
     * Takes an AdPlacement ordinal and checks the native ad cache or the loaded interstitial,
     * depending on the mode in use.
     */
    private boolean isActionEnabled(int action) {
        if (FeatureFlags.NATIVE_THEME_ENABLED) {
            return AdManager.getInstance().hasNativeAd(action);
        } else {
            return AdManager.getInstance().hasInterstitialLoaded(action);
        }
    }

    /**
     * With native themes on, a non-empty themeAdId answers true without checking any cache or
     * isAdEnabled. Otherwise the apply placement is tried, then the default placement.
     */
    @Override
    public boolean canShowAd(String themeAdId) {
        if (FeatureFlags.NATIVE_THEME_ENABLED) {
            if (!TextUtils.isEmpty(themeAdId)) {
                return true;
            }
            return isAdEnabled()
                    && (isActionEnabled(AdPlacement.Native_Theme_Apply.ordinal()) || isActionEnabled(AdPlacement.Native_Theme_Apply_Default.ordinal()));
        } else {
            return isAdEnabled() && isActionEnabled(AdPlacement.Ins_active.ordinal());
        }
    }

    /**
     * Unlike canShowAd, this does not consult isAdEnabled. The themeAdId path ignores listener,
     * and in native mode with neither placement cached the result is false.
     */
    @Override
    public boolean showAd(AdListener2 listener, String themeAdId) {
        if (FeatureFlags.NATIVE_THEME_ENABLED) {
            if (!TextUtils.isEmpty(themeAdId)) {
                return AdmobAdManager.getInstance().showNativeAd(App.getAppContext(), themeAdId, false, App.getAppContext().getPackageName());
            }
            if (isActionEnabled(AdPlacement.Native_Theme_Apply.ordinal())) {
                return AdManager.getInstance().showNativeInterstitial(AdPlacement.Native_Theme_Apply.ordinal(), App.getAppContext(), listener);
            } else if (isActionEnabled(AdPlacement.Native_Theme_Apply_Default.ordinal())) {
                return AdManager.getInstance().showNativeInterstitial(AdPlacement.Native_Theme_Apply_Default.ordinal(), App.getAppContext(), listener);
            }
            return false;
        } else {
            // Interstitial mode uses the Ins_active placement, the same one canShowAd checks.
            return AdManager.getInstance().showAdOrNotify(AdPlacement.Ins_active.ordinal(), listener, false);
        }
    }
}
