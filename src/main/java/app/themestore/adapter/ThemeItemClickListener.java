/*
 * Handles a tap on a recommended theme in one of two ways, chosen by the adapter's sourcePage.
 * When a source page is set, it tracks a click with the item's package and position under that
 * page name and opens the package with the page name as referrer. Otherwise it opens the theme
 * detail screen, increments the adapter's shared click counter, and reports the click with that
 * running total.
 */
package app.themestore.adapter;

import android.content.Intent;
import android.view.View;

import app.analytics.ThemeStoreTracker;

import app.common.analytics.Analytics;
import app.common.util.PackageUtils;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.themestore.activity.ThemeStoreThemeDetailActivity;

import stats.common.StatsParams;

class ThemeItemClickListener implements View.OnClickListener {

    final ThemeRecommendAdapter.ThemeViewHolder holder;
    final Item item;
    final int position;

    ThemeItemClickListener(ThemeRecommendAdapter.ThemeViewHolder holder, Item item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        if (holder.adapter().sourcePage != null) {
            // from apply page or splash page
            StatsParams.EventParams eventParams = new StatsParams.EventParams();
            eventParams.put("name", item.pkgName);
            eventParams.put("position", "" + position);
            Analytics.track(App.getAppContext(), holder.adapter().sourcePage, "click", eventParams);
            PackageUtils.openPackage(App.getAppContext(), item.pkgName, holder.adapter().sourcePage);
        } else {
            // from theme store
            Intent intent = ThemeStoreThemeDetailActivity.createIntent(App.getAppContext(), item);
            view.getContext().startActivity(intent);

            // Incremented before reporting, so the first click in this adapter is reported as 1.
            holder.adapter().clickCount++;
            ThemeStoreTracker.reportRecommendClickEvent(item, position, holder.adapter().clickCount);
            ThemeStoreTracker.reportThemeStoreItemClick(item);
        }
    }
}
