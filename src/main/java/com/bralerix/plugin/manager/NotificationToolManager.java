/*
 * Keeps one ongoing notification with wifi and mobile-data toggle buttons, a boost bar, a battery
 * bar and a shortcut to SplashActivity, and records which package owns that notification. The
 * battery and wifi receivers, the setters, randomizeBoost and the preference listener feed state
 * in and call updateNotification. updateNotification either draws the notification or cancels this
 * app's notifications. It then stores the owner package in default preferences and in the
 * PluginSettings app list, and shares it through syncAppList from PeerSyncBase. buildSyncPayload
 * and restoreState move the owner, the show flag and the peer list as a "pkg;shown;peers" string.
 */
package com.bralerix.plugin.manager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.ads.core.FeatureFlags;
import app.ads.core.PeerSyncBase;

import app.ads.core.settings.PluginSettings;
import app.ads.core.settings.PluginSettingsStore;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.cleaner.BatteryResultActivity;
import com.bralerix.plugin.cleaner.BoostResultActivity;
import com.bralerix.plugin.tools.ToolService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

public class NotificationToolManager extends PeerSyncBase implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Starts false and changes only through setWifiEnabled, which WifiReceiver calls.
     */
    private boolean wifiEnabled;
    /**
     * Read once by reflection in the constructor and changed afterwards only through
     * setMobileDataEnabled.
     */
    private boolean mobileDataEnabled;

    /**
     * Package-private because BatteryReceiver writes it directly, bypassing setBatteryLevel.
     * Starts at 100 until the first broadcast.
     */
    int batteryLevel;
    /**
     * -1 means no value has been picked yet. Once set, it stays within 30..80.
     */
    private int boostPercent;

    private static NotificationToolManager instance;
    private NotificationManager notificationManager;
    /**
     * Static, so the channel is created at most once per process, and only on API 26 and above.
     */
    private static NotificationChannel channel;

    private final BroadcastReceiver batteryReceiver;
    private BroadcastReceiver wifiReceiver;

    /**
     * Uses the App context. If that is null, the receivers and the preference listener are never
     * registered, so the instance gets no broadcast updates.
     */
    private NotificationToolManager() {
        this(App.getAppContext());
    }

    /**
     * The receivers are created even for a null context, so the final field is always assigned.
     */
    private NotificationToolManager(Context context) {
        this.batteryLevel = 100;
        this.boostPercent = -1;
        this.batteryReceiver = new BatteryReceiver(this);
        this.wifiReceiver = new WifiReceiver(this);
        if(context == null) {
            return;
        }

        // BATTERY_CHANGED is a sticky broadcast, so this registration delivers the current level
        // straight away. That calls updateNotification if the level differs from the initial 100.
        context.registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        context.registerReceiver(this.wifiReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));

        this.mobileDataEnabled = this.isMobileDataEnabled(context);

        // This is the same "NEW_SHARED_PREFERENCES" file that updateNotification reads.
        // SharedPreferences keeps listeners only weakly, and the singleton keeps this one
        // reachable.
        SharedPreferences pref = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if(pref != null) {
            pref.registerOnSharedPreferenceChangeListener(this);
        }
    }

    private Intent createIntent(Context context, Class serviceClass) {
        Intent intent = new Intent();
        intent.setClass(context, serviceClass);
        return intent;
    }

    /**
     * The request code is the current millisecond truncated to int. FLAG_UPDATE_CURRENT updates an
     * existing matching PendingIntent instead of creating another.
     */
    private PendingIntent getServicePendingIntent(Context context, Intent intent) {
        return PendingIntent.getService(context, (int)System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getActivityPendingIntent(Context context, Intent intent) {
        return PendingIntent.getActivity(context, (int)System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The icon goes on drawableViewId, but the click is bound to the whole containerViewId.
     */
    private void bindClick(RemoteViews remoteView, int containerViewId, int drawableViewId, int drawableId, PendingIntent pendingIntent) {
        remoteView.setImageViewResource(drawableViewId, drawableId);
        remoteView.setOnClickPendingIntent(containerViewId, pendingIntent);
    }

    /**
     * ToolService receives the enum constant's name as the intent action. For example, WIFI_OFF is
     * sent while wifi is currently on.
     */
    private void bindToggle(Context context, RemoteViews remoteView, int containerViewId, int drawableViewId, int drawableId, Class serviceClass, ToolService.Action toggleAction) {
        Intent intent = this.createIntent(context, serviceClass);
        intent.setAction(toggleAction.name());

        PendingIntent pendingIntent = this.getServicePendingIntent(context, intent);
        this.bindClick(remoteView, containerViewId, drawableViewId, drawableId, pendingIntent);
    }

    /**
     * Returns null below API 26. On newer versions it also registers the channel with the system
     * NotificationManager.
     */
    @TargetApi(26)
    private static NotificationChannel createNotificationChannel(Context context, String id, String name, String description, int importance) {
        NotificationChannel notificationChannel = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel(id, name, importance);
            notificationChannel.setDescription(description);
            context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }

        return notificationChannel;
    }

    /**
     * The context is used only when the instance is first created. Later calls ignore it.
     */
    public static synchronized NotificationToolManager getInstance(Context context) {
        if(NotificationToolManager.instance == null) {
            NotificationToolManager.instance = new NotificationToolManager(context);
        }

        return NotificationToolManager.instance;
    }

    /**
     * Creates the instance from the App context when none exists yet.
     */
    public static synchronized NotificationToolManager getDefaultInstance() {
        if(NotificationToolManager.instance == null) {
            NotificationToolManager.instance = new NotificationToolManager();
        }

        return NotificationToolManager.instance;
    }

    /**
     * Does nothing for a null context or when the channel is already cached. The channel has an
     * empty description and high importance.
     */
    private static void ensureChannel(Context context) {
        if (context == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {
            channel = createNotificationChannel(context, "ToolManager", "Notification", "", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * True when any package, this one included, is recorded as owner. The context argument is not
     * used.
     */
    private static boolean hasToolPackage(Context context) {
        return !TextUtils.equals(NotificationToolManager.getCurrentToolPackage(),"");
    }

    /**
     * Draws the notification when it is enabled and this package owns it or nobody does; otherwise
     * it cancels all of this app's notifications. Ownership is then saved and synced only in the
     * unclaimed or owned case, and only when there is an owner to save.
     */
    public void updateNotification(Context context) {
        SharedPreferences sharedPreference;

        if(!FeatureFlags.NOTIFICATION_TOOL_ENABLED) {
            return;
        }
        if(context == null) {
            return;
        }

        sharedPreference = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // An absent key counts as enabled.
        boolean enabled = sharedPreference != null && sharedPreference.getBoolean("pref_key_show_notification_tool_show", true);;
        boolean hasToolPackage = NotificationToolManager.hasToolPackage(context);
        // True only when the recorded owner equals this app's package name.
        boolean allowed = NotificationToolManager.isCurrentToolPackage(context);

        String pkgName = "";
        if(!enabled || (hasToolPackage && !allowed)) {
            if (this.notificationManager == null) {
                this.notificationManager = ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE));
            }
            if(this.notificationManager != null) {
                try {
                    this.notificationManager.cancelAll();
                } catch(Exception e) { }
            }
            if(prefs != null) {
                // Reloads the recorded owner. When the notification is disabled but this package
                // is the owner, the save-and-sync block below rewrites and resyncs it. For another
                // owner that block is skipped.
                pkgName = prefs.getString("pref_key_cur_notification_tool_pkg", "");
            }
        }
        else {
            // The channel must exist before setChannelId below dereferences it. Any failure lands
            // in the catch and leaves pkgName empty.
            NotificationToolManager.ensureChannel(context);
            try {
                RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.resident_notification_layout);
                int wifiDrawable = this.wifiEnabled ? R.drawable.ic_wifi_selected : R.drawable.ic_wifi;
                // The bound action is the opposite of the current state, so tapping the button
                // flips it.
                ToolService.Action wifiAction = this.wifiEnabled ? ToolService.Action.WIFI_OFF : ToolService.Action.WIFI_ON;
                this.bindToggle(context, remoteView, R.id.notification_wifi_container, R.id.notification_wifi_image, wifiDrawable, ToolService.class, wifiAction);
                int mobileDataDrawable = this.mobileDataEnabled ? R.drawable.ic_mobile_data_selected : R.drawable.ic_mobile_data;
                ToolService.Action mobileDataAction = this.mobileDataEnabled ? ToolService.Action.MOBILE_DATA_OFF : ToolService.Action.MOBILE_DATA_ON;
                this.bindToggle(context, remoteView, R.id.notification_mobile_data_container, R.id.notification_mobile_data_image, mobileDataDrawable, ToolService.class, mobileDataAction);
                String text;
                Random random = new Random(System.currentTimeMillis());
                // Picked lazily on the first draw. nextInt(100) gives 0..99, which is clamped to
                // 30..80, so 12 becomes 30 and 93 becomes 80.
                if(this.boostPercent == -1) {
                    this.boostPercent = random.nextInt(100);
                    if(this.boostPercent < 30) {
                        this.boostPercent = 30;
                    }
                    if(this.boostPercent > 80) {
                        this.boostPercent = 80;
                    }
                }

                PendingIntent pendingIntent = this.getActivityPendingIntent(context, BoostResultActivity.createIntent(context));
                int yellowPb;
                int greenPb;
                // Above 50 the yellow bar shows the value and the green bar is empty; otherwise
                // green shows it. Example: 65 gives yellow 65 and green 0, while 50 gives green
                // 50.
                if(this.boostPercent > 50) {
                    yellowPb = this.boostPercent;
                    greenPb = 0;
                }
                else {
                    yellowPb = 0;
                    greenPb = this.boostPercent;
                }

                remoteView.setProgressBar(R.id.notification_boost_image_pb_yellow, 100, yellowPb, false);
                remoteView.setProgressBar(R.id.notification_boost_image_pb_green, 100, greenPb, false);
                this.bindClick(remoteView, R.id.notification_boost_container, R.id.notification_boost_image, R.drawable.ic_boost, pendingIntent);

                text = context.getResources().getString(R.string.notification_bar_battery);
                pendingIntent = this.getActivityPendingIntent(context, BatteryResultActivity.createIntent(context));
                remoteView.setTextViewText(R.id.notification_battery_text, text);
                // batteryLevel is used directly as progress out of 100.
                remoteView.setProgressBar(R.id.notification_battery_pb, 100, this.batteryLevel, false);
                this.bindClick(remoteView, R.id.notification_battery_container, R.id.notification_battery_image, R.drawable.ic_battery, pendingIntent);

                pendingIntent = this.getActivityPendingIntent(context, new Intent(context, SplashActivity.class));
                this.bindClick(remoteView, R.id.notification_theme_container, R.id.notification_theme_image, R.drawable.ic_theme, pendingIntent);

                // The channel is not given here; setChannelId below supplies it on API 26 and
                // above.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setSmallIcon(R.drawable.ic_status_icon);
                builder.setContentTitle("");
                builder.setContentText("");
                builder.setContent(remoteView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setChannelId(NotificationToolManager.channel.getId());
                }

                if (this.notificationManager == null) {
                    this.notificationManager = ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE));
                }

                Notification notification = builder.build();
                // FLAG_ONGOING_EVENT, so the user cannot swipe the notification away.
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                // The fixed id 0 makes each call replace the same notification instead of adding
                // another.
                this.notificationManager.notify(0, notification);
                // Set only after notify succeeds; if anything throws, pkgName stays empty and
                // nothing is stored.
                pkgName = context.getPackageName();
            } catch (Exception e) {
                // Failures are only printed, so the owner update below is skipped.
                e.printStackTrace();
            }
        }

        // Saves only a non-empty owner, and only when no package owns the notification or this one
        // does. Example: with no owner and a successful draw, this package becomes the owner.
        if(!TextUtils.isEmpty(pkgName) && (!hasToolPackage || allowed)) {
            if(prefs != null) {
                prefs.edit().putString("pref_key_cur_notification_tool_pkg", pkgName).apply();
            }

            // Adds the package at most once because of the contains check. When load returns null
            // or a null list, a new list holding only this package replaces it.
            PluginSettings appList = PluginSettingsStore.load(context);
            if(appList != null && appList.apps != null) {
                if (!appList.apps.contains(pkgName)) {
                    appList.apps.add(pkgName);
                    PluginSettingsStore.save(context, appList);
                }
            } else {
                appList = new PluginSettings();
                appList.apps = new ArrayList<>();
                appList.apps.add(pkgName);
                PluginSettingsStore.save(context, appList);
            }
            // Runs after both the preference and the app list are saved, so the sync sees the new
            // owner.
            this.syncAppList(context);
        }
    }

    /**
     * Always reads the App context rather than a caller's context, and returns "" when that
     * context or the preferences are null.
     */
    public static String getCurrentToolPackage() {
        Context context = App.getAppContext();
        if(context == null) {
            return "";
        }

        SharedPreferences def = PreferenceManager.getDefaultSharedPreferences(context);
        if(def == null) {
            return "";
        }

        return def.getString("pref_key_cur_notification_tool_pkg", "");
    }

    /**
     * Exact string comparison. A recorded owner of "" never matches, since a package name is never
     * empty.
     */
    public static boolean isCurrentToolPackage(Context context) {
        String toolPackage = NotificationToolManager.getCurrentToolPackage();
        String packageName = context.getPackageName();
        return TextUtils.equals(toolPackage,packageName);
    }

    /**
     * Produces "selected;shown;peers". For example, "a.b", a shown flag of true and peers "x" give
     * "a.b;true;x", while null selected and peers give ";true;". restoreState reads only the third
     * ";" field, so the peers part must not contain ";".
     */
    public String buildSyncPayload(Context context, String selected, String peerAppsPayload) {
        String shown = "false";
        SharedPreferences sharedPreference = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if(sharedPreference != null) {
            shown = sharedPreference.getBoolean("pref_key_show_notification_tool_show", true) ? "true" : "false";
        }
        String payload = "";

        if(!TextUtils.isEmpty(selected)) {
            payload += selected;
        }

        payload += ";";
        payload += shown;
        payload += ";";

        if(!TextUtils.isEmpty(peerAppsPayload)) {
            payload += peerAppsPayload;
        }

        return payload;
    }

    public static void restoreState(String payload) {
        Context context = App.getAppContext();
        if(context == null) {
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = null;
        if(prefs != null) {
            editor = prefs.edit();
        }
        boolean shown = false;
        String pkgName = null;
        String peerPayload = "";
        SharedPreferences sharedPreference = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if(!TextUtils.isEmpty(payload)) {
            try {
                // String.split drops trailing empty fields, so ";true;" yields ["", "true"].
                // cols[2] then throws after pkgName and shown are already set, and peerPayload
                // stays "". An empty payload leaves shown false.
                String cols[] = payload.split(";");
                pkgName = cols[0];
                shown = Boolean.valueOf(cols[1]);
                peerPayload = cols[2];
            } catch (Exception e) {
            }
        }

        if(TextUtils.isEmpty(pkgName)) {
            pkgName = "";
        }
        if(editor != null) {
            // Only staged here. It is applied at the end, after a possible override by this
            // package below.
            editor.putString("pref_key_cur_notification_tool_pkg", pkgName);
        }

        // If this changes the value, the manager's preference listener can fire and redraw before
        // the staged owner is applied.
        sharedPreference.edit().putBoolean("pref_key_show_notification_tool_show", shown).apply();
        try {
            // If parsing or saving throws, the stored list is left as it was.
            PluginSettings appList = PluginSettings.parse(peerPayload);
            PluginSettingsStore.save(context, appList);
        } catch (Exception e) {
        }

        // When the payload names no owner but the stored list contains this package, this package
        // claims ownership and syncs.
        if(TextUtils.isEmpty(pkgName)) {
            if(PluginSettingsStore.contains(context, context.getPackageName())) {
                if(editor != null) {
                    editor.putString("pref_key_cur_notification_tool_pkg", context.getPackageName());
                }
                NotificationToolManager.getDefaultInstance().syncAppList(context);
            }
        }

        if(editor != null) {
            editor.apply();
        }

        // When shown is false, no redraw is triggered here.
        if(shown) {
            NotificationToolManager.getDefaultInstance().updateNotification(context);
        }
    }

    @Override
    protected boolean isSyncEnabled() {
        // Sync follows the same flag that gates the notification.
        return FeatureFlags.NOTIFICATION_TOOL_ENABLED;
    }

    @Override
    protected int getSyncType() {
        return 101;
    }

    @Override
    protected PluginSettings loadAppList(Context context) {
        return PluginSettingsStore.load(context);
    }

    @Override
    protected void saveAppList(Context context, PluginSettings settings) {
        PluginSettingsStore.save(context, settings);
    }

    @Override
    protected String getLastSyncKey(Context context) {
        // The last sync key is the current owner package read from default preferences.
        return NotificationToolManager.getCurrentToolPackage();
    }

    private boolean isMobileDataEnabled(Context context) {
        boolean mobileDataEnabled = false; // 假设默认情况
        // Calls the getMobileDataEnabled method by reflection. Any failure, including the method
        // not existing, leaves the result false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class<?> cmClass = ConnectivityManager.class;
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            mobileDataEnabled = (Boolean)method.invoke(cm);
        } catch (Exception e) {
        }
        return mobileDataEnabled;
    }

    /**
     * Redraws only when the value changes. The same pattern applies to the two setters below.
     */
    public void setWifiEnabled(boolean wifiEnabled) {
        if(this.wifiEnabled != wifiEnabled) {
            this.wifiEnabled = wifiEnabled;
            this.updateNotification(App.getAppContext());
        }
    }

    public void setMobileDataEnabled(boolean mobileDataEnabled) {
        if(this.mobileDataEnabled != mobileDataEnabled) {
            this.mobileDataEnabled = mobileDataEnabled;
            this.updateNotification(App.getAppContext());
        }
    }

    public void setBatteryLevel(int batteryLevel) {
        if(this.batteryLevel != batteryLevel) {
            this.batteryLevel = batteryLevel;
            this.updateNotification(App.getAppContext());
        }
    }

    /**
     * Always rerolls within 30..80 and redraws, even if the new value equals the old one.
     */
    public void randomizeBoost() {
        Random random = new Random(System.currentTimeMillis());
        this.boostPercent = random.nextInt(100);
        if(this.boostPercent < 30) {
            this.boostPercent = 30;
        }
        if(this.boostPercent > 80) {
            this.boostPercent = 80;
        }

        this.updateNotification(App.getAppContext());
    }

    /**
     * Reacts only to the show-flag key in "NEW_SHARED_PREFERENCES". It syncs the app list before
     * redrawing.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if("pref_key_show_notification_tool_show".equals(key)) {
            this.syncAppList(App.getAppContext());
            this.updateNotification(App.getAppContext());
        }
    }
}
