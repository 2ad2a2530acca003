/*
 * Checks the analytics events App logs; they are read as ShadowLog entries under the "Analytics"
 * tag whose message starts with the event name and a space. The first launch logs app_launch and
 * later clears the app_launch preference, so a second onCreate logs app_start instead. One install
 * referrer broadcast must give exactly one install_referrer entry.
 */
package com.bralerix.plugin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralerix.plugin.TestLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // The trailing space keeps one event name from matching a longer name that starts with
            // it.
            if (item.msg.startsWith(event + " ")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstLaunchIsLoggedOnceThenAppStart() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(logged("app_launch"));
        assertFalse(logged("app_start"));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The flag reads true while it is absent; waiting until it reads false makes sure the
        // first-launch write has landed before onCreate runs again.
        assertTrue(TestLooper.advanceUntil(() -> !prefs.getBoolean("app_launch", true), 2000));
        // Drops the first launch's entries, so only what the second onCreate logs is checked.
        ShadowLog.clear();
        app.onCreate();

        assertTrue(logged("app_start"));
        assertFalse(logged("app_launch"));
    }

    @Test
    public void oneReferrerBroadcastLogsOneInstallReferrer() {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
        TestLooper.advance(100);

        assertEquals(1, ShadowLog.getLogsForTag("Analytics").stream()
                .filter(item -> item.msg.equals("install_referrer utm_source=test")).count());
    }
}
