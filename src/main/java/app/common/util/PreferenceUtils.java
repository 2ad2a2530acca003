package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, under both names its callers use.
 */
public class PreferenceUtils {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Same file as getPreferences, so a write through either name is seen by both.
     */
    public static SharedPreferences getDefaultPreferences(Context context) {
        return getPreferences(context);
    }
}
