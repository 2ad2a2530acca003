package app.core.util;

import android.content.Context;

import app.common.analytics.Analytics;
import app.common.util.PackageUtils;

/**
 * Sends the user to a keyboard's store page with a referrer and logs that it did.
 */
public class AnalyticsLogger {

    private static final String DEFAULT_REFERRER = "splash_install";

    /**
     * log and logPackageOpen behave alike, both with the default referrer.
     */
    public static void log(String pkg, Context context) {
        logEvent(pkg, context, DEFAULT_REFERRER);
    }

    public static void logPackageOpen(String pkg, Context context) {
        logEvent(pkg, context, DEFAULT_REFERRER);
    }

    public static void logEvent(String pkg, Context context, String source) {
        // Opens the store page even when the package is installed; the event logs "pkg source".
        PackageUtils.openStore(context, pkg, source);
        Analytics.logEvent(context, "package_open", pkg + " " + source);
    }
}
