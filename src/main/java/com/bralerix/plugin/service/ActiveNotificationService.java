/*
 * Posts a reminder notification that opens the theme store's tab activity, but only while a
 * preference flag says the theme is not yet activated. start() runs the service once;
 * onStartCommand reads the flag, creates the channel on Android O and later, posts the
 * notification and then stops itself. setActive stores the flag and, when it is true, cancels the
 * notification by the same id, so later starts post nothing.
 */
package com.bralerix.plugin.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.App;

import app.common.util.PreferenceUtils;
import themestore.launch.ThemeStoreUtils;

/**
 * Keeps a notification that leads to the home page until the theme has been activated once.
 */
public class ActiveNotificationService extends Service {

    private static final String KEY_ACTIVE = "theme_activated";
    private static final String CHANNEL_ID = "reminder";
    private static final int NOTIFICATION_ID = 202;

    public static void start() {
        Context context = App.getAppContext();
        context.startService(new Intent(context, ActiveNotificationService.class));
    }

    /** Records whether the theme was activated; once it is, the notification goes. */
    public static void setActive(boolean active) {
        Context context = App.getAppContext();
        // apply() writes to disk in the background, but reads of these preferences in this process
        // see the new value at once.
        PreferenceUtils.getPreferences(context).edit().putBoolean(KEY_ACTIVE, active).apply();
        // Passing false only clears the flag; the notification is posted again only on the next
        // start.
        if (active) {
            ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Defaults to false, so the reminder is shown until setActive(true) has been stored.
        if (!PreferenceUtils.getPreferences(this).getBoolean(KEY_ACTIVE, false)) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist only from Android O on; creating an existing channel again does not
            // duplicate it, so this can run on every start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent open = new Intent(this, ThemeStoreUtils.getTabActivityClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Reusing NOTIFICATION_ID replaces an earlier reminder instead of adding a second one.
            // No auto-cancel is set, so a tap leaves it in place until setActive(true) cancels it.
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_icon)
                    .setContentTitle(getString(R.string.theme_active_reminder_title))
                    .setContentText(getString(R.string.theme_active_reminder_text))
                    .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build());
        }
        // stopSelf(startId) stops the service only if no newer start request has arrived since
        // this one.
        stopSelf(startId);
        // Not sticky: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
