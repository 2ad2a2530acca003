package app.common.debug;

import android.util.Log;

/**
 * Reports non-fatal errors; here they go to the error log.
 */
public class ErrorReporter {

    public static void report(Throwable error) {
        // Nothing leaves the device; the error reaches only the log.
        Log.e("ErrorReporter", "reported", error);
    }
}
