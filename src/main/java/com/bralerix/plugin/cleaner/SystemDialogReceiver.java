package com.bralerix.plugin.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the optimize screen when the Home key dismisses the system dialogs, recording that reason.
 */
class SystemDialogReceiver extends BroadcastReceiver {
    final BatteryOptimizeActivity activity;

    SystemDialogReceiver(BatteryOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the Home key reason closes the page; other reasons, or a missing extra, are
        // ignored.
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            // Recorded before finish so the page's teardown can already see why it closed.
            activity.setHomePressed();
            activity.finish();
        }
    }
}
