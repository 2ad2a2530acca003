/*
 * Both public methods fetch the WifiManager through wifi() and forward to it; setWifiEnabled
 * returns whatever the system call returns.
 */
package app.ads.core.network;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi switch behind the tool notification.
 */
public class ConnectionSwitch {

    /**
     * Uses the application context, because fetching the Wi-Fi service from an Activity context
     * can leak that Activity on older Android.
     */
    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean setWifiEnabled(Context context, boolean enabled) {
        return wifi(context).setWifiEnabled(enabled);
    }

    public static boolean isWifiEnabled(Context context) {
        return wifi(context).isWifiEnabled();
    }
}
