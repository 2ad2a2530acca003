/*
 * Reports theme store, recommendation and red-dot push events directly to Analytics, with no
 * EventLogger mirroring. Each method builds a new StatsParams.EventParams, and all but the store
 * item click stamp this app's package name under "pkgName".
 */
package app.analytics;

import app.common.analytics.Analytics;
import stats.common.StatsParams;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.Item;

public class ThemeStoreTracker {

    public static void reportThemeStoreItemClick(Item item) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        // Only the clicked item's package is sent, under a long parameter key, with no app
        // package.
        eventParams.put("theme_store_theme_clicked_item_pkg", item.pkgName);
        Analytics.reportEvent(App.getAppContext(), "theme_store_theme_list_item", "click" , eventParams);
    }

    /**
     * Numbers are sent as strings: position 2 and evtCnt 5 become "2" and "5", and time is the
     * wall-clock millisecond at the call.
     */
    public static void reportRecommendShowEvent(Item item, int position, int evtCnt) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("pkgName", App.getAppContext().getPackageName());
        eventParams.put("name", item.pkgName);
        eventParams.put("time", System.currentTimeMillis() + "");
        eventParams.put("position", position + "");
        eventParams.put("evtcnt", evtCnt + "");
        // The action is the shared "event_shortcut" and the event name is the category; the click
        // variant below differs only in that category.
        Analytics.reportEvent(App.getAppContext(), "theme_recommend_show", "event_shortcut", eventParams);
    }

    public static void reportRecommendClickEvent(Item item, int position, int evtCnt) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("pkgName", App.getAppContext().getPackageName());
        eventParams.put("name", item.pkgName);
        eventParams.put("time", System.currentTimeMillis() + "");
        eventParams.put("position", position + "");
        eventParams.put("evtcnt", evtCnt + "");
        Analytics.reportEvent(App.getAppContext(), "theme_recommend_click", "event_shortcut", eventParams);
    }

    /**
     * The three push methods report under the "push" category through onEvent, and only the click
     * adds a count.
     */
    public static void reportReddotShow() {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("pkgName", App.getAppContext().getPackageName());
        Analytics.onEvent(App.getAppContext(), "push", "reddot_show", eventParams);
    }

    public static void reportReddotArrive() {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("pkgName", App.getAppContext().getPackageName());
        Analytics.onEvent(App.getAppContext(), "push", "reddot_arrive", eventParams);
    }

    public static void reportReddotClick(int num) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("pkgName", App.getAppContext().getPackageName());
        eventParams.put("num", num + "");
        Analytics.onEvent(App.getAppContext(), "push", "reddot_click", eventParams);
    }
}
