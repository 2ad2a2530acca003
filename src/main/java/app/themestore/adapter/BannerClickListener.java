/*
 * Handles a tap on one banner page by looking up the item at its fixed position in the pager's
 * list at click time. An item with no package name triggers theme activation through the pager's
 * listener, if one is set, and logs an activation click. Any other item requests a splash ad,
 * opens its package with the preview referrer, and logs an event with name, origin position and
 * cache group. Which analytics event is sent depends on a feature flag.
 */
package app.themestore.adapter;

import android.view.View;

import app.ads.core.FeatureFlags;

import app.common.analytics.Analytics;
import app.common.util.PackageUtils;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.ResourceCache;
import com.bralerix.plugin.request.model.Item;

import stats.common.StatsParams;

class BannerClickListener implements View.OnClickListener {

    final ThemeBannerPagerAdapter pager;
    final int position;

    BannerClickListener(ThemeBannerPagerAdapter pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a setItems call made after the page was created changes which
        // item this position resolves to.
        Item item = pager.items.get(position);
        if (item.pkgName == null) {
            // default theme
            if (pager.listener != null) {
                pager.listener.activateTheme();
            }
            Analytics.log(App.getAppContext(), "active_click", "item_preview");
        } else {
            AdManager.getInstance().requestSplash(null);

            PackageUtils.openPackage(App.getAppContext(), item.pkgName, "preview");

            StatsParams.EventParams eventParams = new StatsParams.EventParams();
            eventParams.put("name", item.pkgName);
            eventParams.put("position", "" + item.mOriginPosition);
            eventParams.put("groupid", ResourceCache.getInstance().cacheKey);
            if (FeatureFlags.GUESS_ENABLED) {
                Analytics.logWithParams(App.getAppContext(),
                        "guess_click", "item_preview", eventParams);
            } else {
                Analytics.trackEvent(App.getAppContext(),
                        "theme_banner_click", eventParams);
            }
        }
    }
}
