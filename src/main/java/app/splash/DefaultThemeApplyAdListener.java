/*
 * Listener for the theme-apply ad that, once the ad closes, starts loading the default theme-apply
 * native ad with the app context and a plain base listener.
 */
package app.splash;

import app.ads.admob.AdListener2;
import app.ads.admob.AdPlacement;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;

class DefaultThemeApplyAdListener extends AdListener2 {
    final ThemeApplyCallback parent;

    DefaultThemeApplyAdListener(ThemeApplyCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAdClosed() {
        AdManager.getInstance().loadAd(App.getAppContext(),
                AdPlacement.Native_Theme_Apply_Default.ordinal(), new AdListener2());
    }
}
