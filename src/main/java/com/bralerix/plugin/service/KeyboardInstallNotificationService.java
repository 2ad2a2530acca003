/*
 * Reminds the user to install the package that ToolPackageResolver names. scheduleReminder sets a
 * one-shot alarm an hour ahead whose PendingIntent starts this service. onStartCommand posts a
 * notification that opens SplashActivity only if that package is still missing, then stops itself.
 * setEnabled and isEnabled store and read a preference flag that only isEnabled reads; the service
 * does not check it.
 */
package com.bralerix.plugin.service;

import android.app.AlarmManager;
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
import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.ToolPackageResolver;

import java.util.concurrent.TimeUnit;

import app.common.util.PackageUtils;
import app.common.util.PreferenceUtils;

/**
 * Reminds the user to install the keyboard: an alarm starts this service, which posts a
 * notification that opens the install page. Also keeps the "install dialog shown" flag.
 */
public class KeyboardInstallNotificationService extends Service {

    private static final String KEY_ENABLED = "keyboard_install_notification_enabled";
    private static final String CHANNEL_ID = "reminder";
    private static final int NOTIFICATION_ID = 201;
    /**
     * One hour in milliseconds: 3,600,000.
     */
    private static final long REMINDER_DELAY = TimeUnit.HOURS.toMillis(1);

    public static void setEnabled(Context context, boolean enabled) {
        PreferenceUtils.getPreferences(context).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public static boolean isEnabled(Context context) {
        // False until setEnabled(true) has been stored.
        return PreferenceUtils.getPreferences(context).getBoolean(KEY_ENABLED, false);
    }

    /** Starts this service an hour from now. */
    public static void scheduleReminder() {
        Context context = App.getAppContext();
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on each call, so
        // scheduling again replaces the pending alarm instead of adding a second one.
        PendingIntent operation = PendingIntent.getService(context, 0,
                new Intent(context, KeyboardInstallNotificationService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device, so a reminder that falls due
        // during sleep fires on the next wake. Example: currentTimeMillis() of T gives a trigger
        // at T + 3,600,000.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + REMINDER_DELAY, operation);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The check runs when the alarm fires, not when it was set, so an install within the hour
        // means no notification is posted.
        if (!PackageUtils.isInstalled(this, ToolPackageResolver.INSTANCE.getToolPackage(this))) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent open = new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Shares the "reminder" channel id with ActiveNotificationService but uses its own id
            // 201, so the two notifications do not replace each other. Auto-cancel removes this
            // one once tapped.
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_icon)
                    .setContentTitle(getString(R.string.keyboard_install_reminder_title))
                    .setContentText(getString(R.string.keyboard_install_reminder_text))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
