/*
 * Handles start intents whose action is the name of an Action constant, switching Wi-Fi or mobile
 * data on or off and then recording the new state in the shared NotificationToolManager. Wi-Fi is
 * switched through ConnectionSwitch, and mobile data by reflection on the connectivity service. A
 * null intent, or an action that matches no constant name exactly, does nothing.
 */
package com.bralerix.plugin.tools;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;

import app.ads.core.network.ConnectionSwitch;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.NotificationToolManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ToolService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent when it restarts a sticky service, so there may be no
        // action to run.
        if (intent != null) {
            if (Action.MOBILE_DATA_OFF.name().equals(intent.getAction())) {
                // Each stored state changes only when its switch call succeeds.
                if (setMobileData(false)) {
                    NotificationToolManager.getDefaultInstance().setMobileDataEnabled(false);
                }
            } else if (Action.MOBILE_DATA_ON.name().equals(intent.getAction())) {
                if (setMobileData(true)) {
                    NotificationToolManager.getDefaultInstance().setMobileDataEnabled(true);
                }
            } else if (Action.WIFI_OFF.name().equals(intent.getAction())) {
                if (disableWifi()) {
                    NotificationToolManager.getDefaultInstance().setWifiEnabled(false);
                }
            } else if (Action.WIFI_ON.name().equals(intent.getAction())) {
                if (enableWifi()) {
                    NotificationToolManager.getDefaultInstance().setWifiEnabled(true);
                }
            }
        }
        // The base Service returns START_STICKY here, which is why the null intent above can
        // arrive after the process is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both Wi-Fi helpers pass the application context and return ConnectionSwitch's success flag,
     * which decides whether the stored Wi-Fi state is updated.
     */
    private boolean disableWifi() {
        return ConnectionSwitch.setWifiEnabled(App.getAppContext(), false);
    }

    private boolean enableWifi() {
        return ConnectionSwitch.setWifiEnabled(App.getAppContext(), true);
    }


    /**
     * Reaches the private mService field of ConnectivityManager and calls its setMobileDataEnabled
     * by reflection; any failure along the way leaves data unchanged and returns false.
     */
    private boolean setMobileData(boolean enabled) {
        try {
            // get the connectivity manager first
            ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Class.forName on the runtime class name resolves the concrete manager class, and
            // getDeclaredField finds mService only if that class itself declares it, not a
            // superclass.
            Field serviceField = Class.forName(cm.getClass().getName()).getDeclaredField("mService");
            serviceField.setAccessible(true); // Make the private field accessible
            final Object service = serviceField.get(cm);
            final Class<?> serviceClass = Class.forName(service.getClass().getName());
            // If the service object's runtime class does not declare
            // setMobileDataEnabled(boolean), NoSuchMethodException sends control to the catch.
            final Method setMobileDataEnabledMethod = serviceClass.getDeclaredMethod("setMobileDataEnabled", boolean.class);
            setMobileDataEnabledMethod.setAccessible(true); // Make the private method accessible
            // invoke wraps anything the target throws, such as a permission refusal, in
            // InvocationTargetException, which the catch also turns into false.
            setMobileDataEnabledMethod.invoke(service, enabled);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The constant names double as intent action strings, so renaming a constant changes the
     * action that senders must use.
     */
    public enum Action{
        WIFI_ON ,WIFI_OFF,MOBILE_DATA_ON,MOBILE_DATA_OFF
    }
}
