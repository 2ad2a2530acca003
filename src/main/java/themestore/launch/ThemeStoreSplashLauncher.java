/*
 * Decides whether a splash back press opens the launcher theme store or just closes the activity,
 * as a lazily created process-wide singleton. launchFromSplash reads a show counter and a
 * timestamp. Only resetCount clears the counter, and the timestamp is set only when a caller
 * invokes recordShownTime, so callers drive both.
 */
package themestore.launch;

import android.app.Activity;
import android.content.Intent;

import app.analytics.LauncherTracker;

import com.bralerix.plugin.themestore.activity.LauncherThemeStoreActivity;

import java.util.concurrent.TimeUnit;

public class ThemeStoreSplashLauncher {
    private static final long intervalMillis = TimeUnit.SECONDS.toMillis(2);
    private int shownCount;
    private long lastShownTime;

    private static class InstanceHolder {
        private static final ThemeStoreSplashLauncher instance = new ThemeStoreSplashLauncher();
    }

    static ThemeStoreSplashLauncher getInstance() {
        return InstanceHolder.instance;
    }

    private ThemeStoreSplashLauncher() {
    }

    public boolean launchFromSplash(Activity activity) {
        LauncherTracker.reportBackClick();
        // Example: with one show counted and recordShownTime called 1.5 s ago, the press finishes
        // the activity. At 3 s it opens the store again, and the count of 2 then blocks every
        // launch until resetCount.
        if (shownCount >= 2 || (shownCount == 1 && System.currentTimeMillis() - lastShownTime <= intervalMillis)) {
            activity.finish();
            return true;
        }
        LauncherTracker.reportLauncherShow();
        shownCount++;
        Intent intent = new Intent(activity, LauncherThemeStoreActivity.class);
        intent.putExtra("use_type", 29);
        intent.putExtra("from", "splash");
        activity.startActivity(intent);
        // Returns true on both paths, so the result never tells the caller which path was taken.
        return true;
    }

    public void resetCount() {
        shownCount = 0;
    }

    public void recordShownTime() {
        lastShownTime = System.currentTimeMillis();
    }
}
