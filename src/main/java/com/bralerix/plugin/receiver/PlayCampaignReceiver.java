/*
 * Registers at runtime for the Play Store's install-referrer broadcast and passes the intent's
 * "referrer" extra to Analytics as an "install_referrer" event.
 */
package com.bralerix.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.common.analytics.Analytics;

/**
 * Logs the install referrer the Play Store hands over after install.
 */
public class PlayCampaignReceiver extends BroadcastReceiver {
    public static void register(Context context) {
        context.registerReceiver(new PlayCampaignReceiver(), new IntentFilter("com.android.vending.INSTALL_REFERRER"));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the extra is absent, getStringExtra returns null and that null is logged as the
        // value.
        Analytics.logEvent(context, "install_referrer", intent.getStringExtra("referrer"));
    }
}
