/*
 * Handles the detail click in HilockerPreviewActivity. It launches the previewed promotion's
 * package if that package is installed, and otherwise opens its store page.
 */
package net.valleto.prmotion;

import android.view.View;

import app.util.PlayStoreHelper;
import app.common.analytics.Analytics;
import app.common.util.AppInfoHelper;

class HilockerDetailClickListener implements View.OnClickListener
{

    final HilockerPreviewActivity activity;

    HilockerDetailClickListener(HilockerPreviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Falls back to the com.hilocker package when the activity has no promotion.
        String pkgName = null;
        if(activity.promotion != null) {
            // The package comes from the promotion itself, so a promotion for some other app
            // launches or lists that app rather than com.hilocker.
            pkgName = activity.promotion.pkgName;
        }
        else {
            pkgName = "com.hilocker";
        }

        // Only the store branch logs an analytics event; launching an installed app logs nothing
        // here, unlike HilockerButtonClickListener.
        if(AppInfoHelper.isAppInstalled(activity.getApplicationContext(), pkgName)) {
            PlayStoreHelper.launchApp(activity.getApplicationContext(), pkgName);
        }
        else {
            PlayStoreHelper.openStoreApp(activity.getApplicationContext(), PlayStoreHelper.buildStoreUrl(pkgName, "theme"));
            Analytics.logEvent(activity.getApplicationContext(), "promotion_hilocker_detail_click");
        }
    }
}
