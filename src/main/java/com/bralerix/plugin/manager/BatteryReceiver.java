/*
 * Turns each battery-changed broadcast into a 0–100 percentage on the shared
 * NotificationToolManager and redraws the notification only when that percentage differs from the
 * stored one.
 */
package com.bralerix.plugin.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
    final NotificationToolManager tool;

    BatteryReceiver(NotificationToolManager tool) {
        this.tool = tool;
    }

    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        int oldLevel = tool.batteryLevel;
        // The float division keeps the fraction, so level 45 of scale 50 gives 90. If both extras
        // are missing they default to -1, and -1/-1 also gives 100.
        tool.batteryLevel = (int) (100.0f * level / scale);
        if(oldLevel != tool.batteryLevel) {
            tool.updateNotification(App.getAppContext());
        }
    }
}
