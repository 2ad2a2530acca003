/*
 * Handles a tap on a theme grid item. It requests a splash ad, reports the click with the item and
 * its position, then opens the item's package with the fixed recommend referrer.
 */
package app.themestore.adapter;

import android.view.View;

import app.analytics.LauncherTracker;

import app.common.util.PackageUtils;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.Item;

import themestore.launch.ThemeReferrers;

class ShopItemClickListener implements View.OnClickListener {

    final ThemeGridAdapter.GridViewHolder holder;
    final Item item;
    /**
     * Index into the item list, already shifted past any header by ThemeGridAdapter, so it matches
     * the position reported when the item was shown.
     */
    final int position;
    ShopItemClickListener(ThemeGridAdapter.GridViewHolder holder, Item item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance().requestSplash(null);
        LauncherTracker.reportThemeRecommendClick(item, position);
        PackageUtils.openPackage(App.getAppContext(), item.pkgName, ThemeReferrers.getRecommendReferrer());
    }
}
