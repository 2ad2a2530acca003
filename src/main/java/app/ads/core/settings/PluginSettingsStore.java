package app.ads.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the shared app list, the current key package and its key text in private preferences.
 */
public class PluginSettingsStore {

    private static SharedPreferences prefs(Context context) {
        // A separate file from the default preferences that PreferenceUtils returns.
        return context.getSharedPreferences("plugin_settings", Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing was saved.
     */
    public static PluginSettings load(Context context) {
        String json = prefs(context).getString("settings", null);
        return json == null ? null : PluginSettings.parse(json);
    }

    public static void save(Context context, PluginSettings settings) {
        // Putting a null string removes the key, so load returns null again.
        prefs(context).edit().putString("settings", settings == null ? null : settings.toJson()).apply();
    }

    public static boolean contains(Context context, String pkg) {
        PluginSettings settings = load(context);
        // False both when no list is saved and when the list lacks pkg.
        return settings != null && settings.apps != null && settings.apps.contains(pkg);
    }

    public static String getCurrentKeyPackage(Context context) {
        return prefs(context).getString("key_package", null);
    }

    /**
     * A null package clears it.
     */
    public static void setCurrentKeyPackage(Context context, String pkg) {
        // apply writes to disk in the background; a read right after already sees the new value.
        prefs(context).edit().putString("key_package", pkg).apply();
    }

    public static void saveKeyText(Context context, String text) {
        prefs(context).edit().putString("key_text", text).apply();
    }

    /**
     * True once a current key or an app list is saved.
     */
    public static boolean hasConfig(Context context) {
        // A saved empty list still counts as config.
        return getCurrentKeyPackage(context) != null || load(context) != null;
    }
}
