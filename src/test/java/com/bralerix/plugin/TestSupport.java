package com.bralerix.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.SparseArray;

import app.ads.admob.NativeAdManager;
import app.keyboard.match.InstalledPackages;
import app.keyboard.match.KeyboardMatcherRegistry;
import app.theme.server.ThemeServer;
import app.util.PreferenceCache;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.manager.NotificationToolManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Puts keyboards on the test device the way a store install and the input-method settings would,
 * lets the app read them again as App.onCreate does on a fresh start, runs the theme server around
 * tests and resets singletons.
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
        // The package needs an application info of its own for the package manager to list it.
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        // The launcher intent filter lets a launch-intent lookup for pkg resolve to pkg.Main.
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Makes pkg the current input method. */
    public static void makeCurrent(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        // The value has the "package/class" form of an input-method id, with the class relative to
        // pkg.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/.Ime");
    }

    /** Loads the installed packages and the matchers again: they are loaded once per JVM. */
    public static void reloadKeyboards() {
        set(InstalledPackages.getInstance(), InstalledPackages.class, "initialized", false);
        // This runs after InstalledPackages is marked uninitialized, so the matchers see the
        // packages the test has installed.
        KeyboardMatcherRegistry.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    /** Runs the replacement theme server around each test of a class that holds it as a @Rule. */
    public static ExternalResource themeServer() {
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                // If start throws, JUnit skips both the test and after().
                ThemeServer.start();
            }

            @Override
            protected void after() {
                ThemeServer.stop();
            }
        };
    }

    /** Forgets the ad manager bound to an earlier test's App, its cached ads and load state. */
    public static void resetAds() {
        set(null, AdManager.class, "instance", null);
        ((SparseArray<?>) get(AdManager.class, "nativeAdCache")).clear();
        // These statics are reset directly. The private fields around them go through reflection.
        AdManager.interstitialAds.clear();
        AdManager.loadState = AdManager.LoadState.UNDEFINED;
        AdManager.adShowing = false;
        set(NativeAdManager.getInstance(), NativeAdManager.class, "mNativeAd", null);
        set(null, InstallGuideManager.class, "instance", null);
    }

    /** Forgets the tool notification manager, which binds to the first App it sees. */
    public static void resetToolNotification() {
        set(null, NotificationToolManager.class, "instance", null);
        set(null, NotificationToolManager.class, "channel", null);
    }

    /** Forgets the values PreferenceCache keeps in memory from an earlier test. */
    public static void clearPreferenceCache() {
        ((Map<?, ?>) get(PreferenceCache.class, "cache")).clear();
    }

    /**
     * setAccessible reaches private fields. A wrong name throws NoSuchFieldException.
     */
    private static Field field(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(Class<?> type, String name) {
        try {
            // A null target reads only static fields.
            return field(type, name).get(null);
        } catch (ReflectiveOperationException e) {
            // A renamed or removed field fails the test here instead of leaving old state behind.
            throw new AssertionError(e);
        }
    }

    /**
     * target is null for static fields and the instance for instance fields.
     */
    private static void set(Object target, Class<?> type, String name, Object value) {
        try {
            field(type, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
