/*
 * Opens the com.hilocker app from LockerPromotionActivity's promotion button when it is installed,
 * or else its store page, and logs an open or download event to match.
 */
package net.valleto.prmotion;

import android.view.View;

import app.util.PlayStoreHelper;
import app.common.analytics.Analytics;
import app.common.util.AppInfoHelper;

class HilockerButtonClickListener implements View.OnClickListener
{

    final LockerPromotionActivity activity;

    HilockerButtonClickListener(LockerPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Installation is checked on each click, so after installing from the store the next tap
        // takes the open branch.
        if (AppInfoHelper.isAppInstalled(activity.getApplicationContext(), "com.hilocker")) {
            PlayStoreHelper.launchApp(activity.getApplicationContext(), "com.hilocker");
            Analytics.logEvent(activity.getApplicationContext(), "promotion_hilocker_open");
        } else {
            PlayStoreHelper.openStoreApp(activity.getApplicationContext(), PlayStoreHelper.buildStoreUrl("com.hilocker", "theme"));
            Analytics.logEvent(activity.getApplicationContext(), "promotion_hilocker_download");
        }
    }

}
