/*
 * Checks the tool notification that App posts: its five controls, a redraw after boot, and toggles
 * that pass through ToolService. The notification with id 0 is read from NotificationManager's
 * shadow and its RemoteViews are inflated into a FrameLayout, so each check sees the views a user
 * would tap. A toggle tap starts ToolService, which Robolectric only records; tapToolToggle builds
 * and runs that service by hand. Icons are compared by the drawable resource they were created
 * from.
 */
package com.bralerix.plugin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.TestSupport;
import com.bralerix.plugin.tools.ToolService;
import com.ikeyboard.theme.comic.hero.medal.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ToolNotificationTest {

    /** The manager is a process singleton bound to the first App; each test starts with none. */
    @BeforeClass
    public static void resetBeforeFirstApp() {
        TestSupport.resetToolNotification();
    }

    @After
    public void resetForNextApp() {
        TestSupport.resetToolNotification();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static View shownNotification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        // Each call inflates fresh views from the current notification, so a redraw after a toggle
        // shows in later calls.
        return notification.contentView.apply(app(), new FrameLayout(app()));
    }

    @Test
    public void startPostsTheNotificationWithItsFiveControls() {
        View view = shownNotification();
        for (int id : new int[]{R.id.notification_wifi_container, R.id.notification_mobile_data_container,
                R.id.notification_boost_container, R.id.notification_battery_container,
                R.id.notification_theme_container}) {
            // hasOnClickListeners shows that each control got a click handler from the
            // RemoteViews, not what the handler does.
            assertTrue(view.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void bootDrawsTheNotificationAgain() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first ensures that any notification found afterwards was posted in answer to
        // the boot broadcast.
        manager.cancelAll();

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestLooper.advance(100);

        assertNotNull(shadowOf(manager).getNotification(0));
    }

    @Test
    public void tappingWifiOffReachesToolServiceAndRedrawsTheIconOff() {
        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // The state broadcast prompts the notification to redraw with wifi on; ic_wifi_selected
        // marks the on state.
        app().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        TestLooper.advance(100);
        assertEquals(R.drawable.ic_wifi_selected, icon(R.id.notification_wifi_image));

        tapToolToggle(R.id.notification_wifi_container);

        assertEquals(R.drawable.ic_wifi, icon(R.id.notification_wifi_image));
    }

    /** Robolectric's connectivity service has no setMobileDataEnabled, so the switch fails. */
    @Test
    public void mobileDataToggleThatCannotSwitchKeepsItsIcon() {
        int before = icon(R.id.notification_mobile_data_image);

        tapToolToggle(R.id.notification_mobile_data_container);

        assertEquals(before, icon(R.id.notification_mobile_data_image));
    }

    /** Taps a toggle in the notification and runs the ToolService start it sends. */
    private static void tapToolToggle(int containerId) {
        shownNotification().findViewById(containerId).performClick();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(ToolService.class.getName(), started.getComponent().getClassName());
        // startCommand passes no flags and start id 1, which runs the service's handling of the
        // toggle intent once.
        Robolectric.buildService(ToolService.class, started).create().startCommand(0, 1);
    }

    private static int icon(int imageId) {
        ImageView icon = shownNotification().findViewById(imageId);
        // getCreatedFromResId gives the resource the drawable was loaded from, for example
        // ic_wifi_selected while wifi is on.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
