/*
 * Clears the "app_launch" flag in default shared preferences when run, writing synchronously
 * through commit.
 */
package com.bralerix.plugin.manager;

import android.preference.PreferenceManager;

class AppLaunchReset implements Runnable {
    final App app;

    AppLaunchReset(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext()).edit().
                putBoolean("app_launch", false).commit();
    }
}
