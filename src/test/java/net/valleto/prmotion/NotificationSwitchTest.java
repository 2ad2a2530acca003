/*
 * Checks that the settings screen's notification switch cancels and re-posts the ongoing
 * notification the application posts when it is created.
 */
package net.valleto.prmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.bralerix.plugin.TestSupport;
import com.bralerix.plugin.manager.App;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class NotificationSwitchTest {

    @Test
    public void settingsSwitchTurnsTheResidentNotificationOffAndOn() throws Exception {
        // The manager and the preference cache are singletons left over from earlier tests.
        TestSupport.resetToolNotification();
        TestSupport.clearPreferenceCache();
        App app = (App) RuntimeEnvironment.getApplication();
        // Robolectric has already created the application, so onCreate is called again by hand
        // after the resets to post the notification afresh.
        app.onCreate();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        SwitchCompat toggle = settings.findViewById(ViewIds.notification_tool_switch_btn);
        // The switch starts on, matching the one posted notification.
        assertTrue(toggle.isChecked());

        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertEquals(0, notifications.size());

        toggle.performClick();
        Notification shown = notifications.getNotification(0);
        // Turning it back on posts the notification again with FLAG_ONGOING_EVENT set, so it is
        // shown as ongoing.
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}
