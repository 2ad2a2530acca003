/*
 * Passes wifi state-change broadcasts to the shared manager, which redraws the notification only
 * when the enabled flag actually changes.
 */
package com.bralerix.plugin.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import app.ads.core.network.ConnectionSwitch;

class WifiReceiver extends BroadcastReceiver {
    final NotificationToolManager tool;

    WifiReceiver(NotificationToolManager tool) {
        this.tool = tool;
    }

    public void onReceive(Context context, Intent intent) {
        String action;
        if (intent != null) {
            action = intent.getAction();
            if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // Reads the current state from ConnectionSwitch instead of the intent extras. Null
                // intents and other actions are ignored.
                tool.setWifiEnabled(ConnectionSwitch.isWifiEnabled(context));
            }
        }
    }
}
