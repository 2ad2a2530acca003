/*
 * Registers a receiver at runtime for the boot-completed broadcast, and on delivery has the shared
 * NotificationToolManager rebuild its notification with the application context.
 */
package com.bralerix.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bralerix.plugin.manager.NotificationToolManager;

/**
 * Draws the tool notification again once the device has booted.
 */
public class BootReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        // Registered through the context rather than the manifest, so it only hears broadcasts
        // while this process is alive.
        context.registerReceiver(new BootReceiver(), new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationToolManager.getDefaultInstance().updateNotification(context.getApplicationContext());
    }
}
