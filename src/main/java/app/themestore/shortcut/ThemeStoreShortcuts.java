/*
 * Manages the theme store's home screen shortcut and its badge count, keeping the count in
 * preferences so that additions accumulate across calls. createShortcutIfNeeded is gated by a
 * feature flag and a stored boolean, so after one successful run it returns early. If the plugin
 * has no config, it first registers this app's package in the plugin settings and refreshes the
 * plugin state before checking installation. clearBadge and addBadgeCount update both the stored
 * count and the launcher badge for the ThemeStoreSplash component.
 */
package app.themestore.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.ads.core.FeatureFlags;
import app.analytics.ThemeStoreTracker;
import app.launcher.badge.BadgeUtils;
import app.ads.core.settings.PluginSettings;
import app.ads.core.settings.PluginSettingsStore;
import app.tips.PluginStateManager;
import app.util.PreferenceCache;

import app.common.analytics.Analytics;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.themestore.activity.ThemeStoreSplash;

import java.util.ArrayList;

/**
 * The type Theme store shortcuts.
 */
public class ThemeStoreShortcuts {

    /**
     * Create shortcut if needed.
     */
    public static void createShortcutIfNeeded() {
        if (!FeatureFlags.THEME_STORE_SHORTCUT_ENABLED) {
            return;
        }
        Context context = App.getAppContext();
        boolean shortcutCreated = PreferenceCache.getBoolean(context,
                "THEME_STORE_SHORTCUT_CREATED", false);
        // Once the flag is stored as true, every later call returns here.
        if (shortcutCreated) {
            return;
        }
        if (!PluginStateManager.getInstance().hasConfig(context)) {
            // not config plugin
            String self = context.getPackageName();
            PluginSettings settings = PluginSettingsStore.load(context);
            // Missing settings or a null app list are replaced with an empty list, so the add
            // below always has a list to work on.
            if (settings == null || settings.apps == null) {
                settings = new PluginSettings();
                settings.apps = new ArrayList<>();
            }
            // Saves only when the package was absent, so repeated calls add no duplicate entry.
            if (!settings.apps.contains(self)) {
                settings.apps.add(self);
                PluginSettingsStore.save(context, settings);
            }
            // Makes this package the current plugin key, and the refresh lets the isInstalled
            // check below see the new state.
            PluginStateManager.getInstance().setCurrentKey(context, context.getPackageName());
            PluginStateManager.getInstance().refresh(context);
        }

        if (PluginStateManager.getInstance().isInstalled(App.getAppContext())) {

            // Stored as soon as the plugin reports installed and before the broadcast, so later
            // calls do not send the request again.
            PreferenceCache.putBoolean(context, "THEME_STORE_SHORTCUT_CREATED", true);
            ComponentName componentName = new ComponentName(context.getPackageName(),
                    ThemeStoreSplash.class.getCanonicalName());
            Intent shortcutActivity = new Intent();
            Intent addIntent = new Intent();
            shortcutActivity.setComponent(componentName);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutActivity);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                    context.getResources().getString(R.string.title_activity_theme_store));
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(context,
                            R.drawable.theme_store_app_icon));
            // The shortcut intent targets ThemeStoreSplash and carries the store title and icon
            // resource.
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            App.getAppContext().sendBroadcast(addIntent);
            Analytics.log(App.getAppContext(), "shortcut_theme_store", "shortcut_created");
        }
    }

    public static void clearBadge() {
        int count = PreferenceCache.getInt(App.getAppContext(), "sp_key_theme_store_badger_count", 0);
        // Only a nonzero stored count is reported as a red dot click.
        if (count != 0) {
            ThemeStoreTracker.reportReddotClick(count);
        }

        // The stored count is reset even when it was already zero, and the badge is removed on
        // every call.
        PreferenceCache.putInt(App.getAppContext(), "sp_key_theme_store_badger_count", 0);
        ComponentName componentName = new ComponentName(App.getAppContext(), ThemeStoreSplash.class);
        BadgeUtils.removeBadge(App.getAppContext(), componentName);
    }

    public static void addBadgeCount(int count) {
        int preCount = PreferenceCache.getInt(App.getAppContext(), "sp_key_theme_store_badger_count", 0);
        // Adds to the stored total rather than replacing it: a stored 2 plus 3 sets the badge to 5
        // and stores 5.
        int toBeSet = preCount + count;
        ComponentName componentName = new ComponentName(App.getAppContext(), ThemeStoreSplash.class);
        BadgeUtils.applyBadgeCount(App.getAppContext(), componentName, toBeSet);
        PreferenceCache.putInt(App.getAppContext(), "sp_key_theme_store_badger_count", toBeSet);
    }
}
