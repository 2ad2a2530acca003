/*
 * Application entry point that sets up global services at process start and hands out a shared
 * background handler. onCreate stores the instance for getAppContext, loads config, starts the
 * worker thread, initializes analytics, cross-promotion, keyboard matching and ad unit ids, logs
 * the launch, registers receivers and lifecycle callbacks, applies feature switches and draws the
 * tool notification. Background work reaches the single worker thread through postToWorker, and
 * memory pressure is passed on to Glide's image cache.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import app.keyboard.match.KeyboardMatcherRegistry;
import app.keyboard.match.settings.switches.FeatureSwitches;
import app.ads.core.FeatureFlags;
import app.themestore.shortcut.ShortcutConfigParser;
import app.themestore.shortcut.ThemeStoreShortcuts;
import app.common.analytics.Analytics;
import app.common.util.AppInfoHelper;
import app.common.util.config.ConfigLoader;
import stats.common.StatsParams;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.receiver.BootReceiver;
import com.bralerix.plugin.receiver.PlayCampaignReceiver;
import com.smartcross.app.CrossPromotion;

public class App extends Application {

    private static App instance;


    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return instance;
    }

    private static HandlerThread workerThread;
    private static Handler workerHandler;

    /**
     * Synchronized so that concurrent first callers create only one thread; the thread is started
     * once and kept for the life of the process.
     */
    public synchronized static Handler getWorkerHandler() {
        if (workerThread == null) {
            workerThread = new HandlerThread("Worker");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
        return workerHandler;
    }

    private static final ActivityLifecycleCallbacks lifecycleCallbacks = new AppLifecycleCallbacks();

    private void applyDefaultSettings() {
        FeatureSwitches.setFlagP(FeatureFlags.FLAG_P);
        FeatureSwitches.setFlagA(FeatureFlags.FLAG_FALSE);
        FeatureSwitches.setFlagM(FeatureFlags.FLAG_M);
        FeatureSwitches.setFlagN(FeatureFlags.FLAG_N);
        FeatureSwitches.setFlagF(FeatureFlags.FLAG_TRUE_F);
        FeatureSwitches.setFlagO(FeatureFlags.FLAG_O);
    }

    /**
     * The app_launch flag defaults to true, so a missing preference counts as a first launch; this
     * method reads it but does not write it.
     */
    public void trackAppLaunch() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences atConfigPrefs = this.getSharedPreferences("THEMEABtest", Context.MODE_PRIVATE);
        boolean isFirstLaunch = prefs.getBoolean("app_launch", true);

        if (isFirstLaunch) {
            String kbdPkgName = AppInfoHelper.getKeyboardName(this);
            StatsParams.EventParams params = new StatsParams.EventParams();
            params.put("name", getString(R.string.app_name));
            params.put("app_version", AppInfoHelper.getAppVersion(this) + "");
            params.put("current_kbd_name", kbdPkgName);
            params.put("kbd_version", AppInfoHelper.getKeyboardVersion(this, kbdPkgName) + "");
            params.put("kbd_pkg", KeyboardMatcherRegistry.getInstance().getMatchingPackages(this));
            Analytics.logEvent(this, "app_launch",
                    getPackageName(), params);
            // The reset task runs on the worker thread, after the launch event has been logged.
            AppLaunchReset reset = new AppLaunchReset(this);
            postToWorker(reset);
        } else {
            Analytics.logEvent(this, "app_start", getPackageName(), null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so code run later in onCreate can use getAppContext.
        instance = this;

        ConfigLoader configLoader = new ConfigLoader();
        configLoader.load(false);

        // Starts the worker thread early; trackAppLaunch posts to it later in this method.
        getWorkerHandler();

        Analytics.init(this, "YOUR_ANALYTICS_APP_KEY", "YOUR_ANALYTICS_APP_SECRET");
        CrossPromotion.init(getApplicationContext());
        CrossPromotion.setConfigParser(new ShortcutConfigParser());
        ThemeStoreShortcuts.createShortcutIfNeeded();

        KeyboardMatcherRegistry.getInstance().initialize(getApplicationContext());
        AdManager.getInstance().initAdUnitIds();

        trackAppLaunch();

        BootReceiver.register(App.this);
        PlayCampaignReceiver.register(this);

        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        applyDefaultSettings();
        // Draws the tool notification at start; later it is redrawn only on state changes.
        NotificationToolManager.getInstance(this).updateNotification(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }

    /**
     * Null tasks are ignored; with no handler the task gets its own thread instead of the shared
     * one.
     */
    public static void postToWorker(Runnable task) {
        if (task == null) {
            return;
        }
        Handler worker = getWorkerHandler();
        if (worker != null) {
            worker.post(task);
        } else {
            new Thread(task).start();
        }
    }
}
