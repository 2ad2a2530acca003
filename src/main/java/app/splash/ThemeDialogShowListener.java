/*
 * Logs a show event for the store page's install guide dialog each time it appears. The app's
 * package name is added when the application context is available; otherwise the event is logged
 * without it.
 */
package app.splash;

import android.content.Context;
import android.content.DialogInterface;

import app.common.analytics.Analytics;
import stats.common.StatsParams;
import com.bralerix.plugin.manager.App;

class ThemeDialogShowListener implements DialogInterface.OnShowListener {
    final ThemeStoreFragment outer;

    ThemeDialogShowListener(ThemeStoreFragment ref) {
        this.outer = ref;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        Context context = App.getAppContext();
        if (context != null) {
            eventParams.put("pkgName", context.getPackageName());
        }
        Analytics.logEventWithParams(context, "store_page_guide_install_dialog", "show", eventParams);
    }
}
