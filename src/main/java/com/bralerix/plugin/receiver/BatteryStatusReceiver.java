/*
 * Turns battery-change broadcasts into a whole percentage and stores it on the
 * NotificationToolManager singleton; broadcasts with any other action are ignored.
 */
package com.bralerix.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.bralerix.plugin.manager.NotificationToolManager;

public class BatteryStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equalsIgnoreCase(intent.getAction())) {
            NotificationToolManager.getInstance(context).setBatteryLevel(calculatePercent(intent));
        }
    }

    /**
     * Divides in float and truncates on the cast, so level 3 of scale 4 gives 0.75 * 100 = 75, and
     * 199 of 200 gives 99.5, stored as 99.
     */
    private int calculatePercent(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1); // how many we have
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1); // out of how many.
        return (int) ((level / (float) scale) * 100);
    }

}
