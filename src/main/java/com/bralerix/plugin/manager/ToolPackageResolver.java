/*
 * Finds the package name for the current keyboard state by refreshing that state through the
 * registry with the application context. It falls back to the default package when there is no
 * state or the name is null or empty.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.keyboard.match.KeyboardMatcherRegistry;
import app.keyboard.match.KeyboardState;
import app.keyboard.match.config.defaults.KeyboardDefaults;

public enum ToolPackageResolver {
    INSTANCE;

    private static final String defaultPackageName = KeyboardDefaults.DEFAULT_PACKAGE;

    public String getToolPackage(Context context) {
        // The cast requires getApplicationContext to return an Application instance.
        Application application = (Application) context.getApplicationContext();
        KeyboardState state = KeyboardMatcherRegistry.getInstance().updateState(application);
        if (state == null) {
            return defaultPackageName;
        }

        String packageName = state.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return defaultPackageName;
        }
        return packageName;
    }
}
