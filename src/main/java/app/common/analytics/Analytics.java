/*
 * Every public method funnels into send, which writes one info line under the tag Analytics, so
 * nothing leaves the device. The overloads differ only in how they map their arguments onto
 * category, action and params, and none of them reads the Context. init only logs the app key.
 */
package app.common.analytics;

import android.content.Context;
import android.util.Log;

import stats.common.StatsParams;

/**
 * Analytics facade: every call form writes its event to the log. The Context may be null.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    /**
     * appSecret is ignored, so it never reaches the log.
     */
    public static void init(Context context, String appKey, String appSecret) {
        Log.i(TAG, "init " + appKey);
    }

    public static void logEvent(Context context, String name) {
        send(name, null, null);
    }

    public static void logEvent(Context context, String category, String action) {
        send(category, action, null);
    }

    public static void logEvent(Context context, String category, String action, StatsParams.EventParams params) {
        send(category, action, params);
    }

    /**
     * The value is logged in the action slot.
     */
    public static void logEventWithValue(Context context, String category, String value) {
        send(category, value, null);
    }

    public static void logEventWithParams(Context context, String category, String action, StatsParams.EventParams params) {
        send(category, action, params);
    }

    /**
     * The type is joined to the category with a slash: category "theme", type "ad" and action
     * "show" log "theme/ad show".
     */
    public static void logTypedEvent(Context context, String category, String action, String type, StatsParams.EventParams params) {
        send(category + "/" + type, action, params);
    }

    public static void log(Context context, String category, String action) {
        send(category, action, null);
    }

    public static void logWithParams(Context context, String category, String action, StatsParams.EventParams params) {
        send(category, action, params);
    }

    /**
     * Same output as logEvent(context, name): only the name is logged.
     */
    public static void trackEvent(Context context, String name) {
        send(name, null, null);
    }

    public static void trackEvent(Context context, String name, StatsParams.EventParams params) {
        send(name, null, params);
    }

    public static void track(Context context, String page, String action, StatsParams.EventParams params) {
        send(page, action, params);
    }

    public static void trackPageEvent(Context context, String page, String action) {
        send(page, action, null);
    }

    public static void logPageEvent(Context context, String page, String value) {
        send(page, value, null);
    }

    public static void onEvent(Context context, String category, String action) {
        send(category, action, null);
    }

    public static void onEvent(Context context, String category, String action, StatsParams.EventParams params) {
        send(category, action, params);
    }

    public static void reportEvent(Context context, String category, String action, StatsParams.EventParams params) {
        send(category, action, params);
    }

    /**
     * Logs exactly like trackEvent(context, name, params); nothing here limits how often it is
     * sent.
     */
    public static void onSingleEvent(Context context, String name, StatsParams.EventParams params) {
        send(name, null, params);
    }

    /**
     * One line per event: "category action {params}", the parts that are null left out.
     */
    private static void send(String category, String action, StatsParams.EventParams params) {
        // Trace: send("splash", null, p) logs "splash " followed by p's toString, and
        // send("splash", null, null) logs just "splash". Params are printed through their own
        // toString.
        Log.i(TAG, category + (action == null ? "" : " " + action) + (params == null ? "" : " " + params));
    }
}
