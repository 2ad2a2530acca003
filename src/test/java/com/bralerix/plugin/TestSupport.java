package com.bralerix.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import app.keyboard.match.InstalledPackages;
import app.keyboard.match.KeyboardMatcherRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;

/**
 * Puts keyboards on the test device the way a store install and the input-method settings would,
 * lets the app read them again as App.onCreate does on a fresh start, and resets singletons.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Installs the keyboard pkg with a launcher activity. */
    public static void installKeyboard(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Makes pkg the current input method. */
    public static void makeCurrent(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/.Ime");
    }

    /** Loads the installed packages and the matchers again: they are loaded once per JVM. */
    public static void reloadKeyboards() {
        setField(InstalledPackages.getInstance(), InstalledPackages.class, "initialized", false);
        KeyboardMatcherRegistry.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    /** Sets a field of target (null for a static one), e.g. to reset a singleton between tests. */
    public static void setField(Object target, Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
