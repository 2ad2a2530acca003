package app.common.util;

import android.util.Log;

/**
 * Debug log of the ad layer.
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        // Verbose level, one step below log, for finer tracing.
        Log.v(TAG, msg);
    }
}
