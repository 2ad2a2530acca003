/*
 * Checks the screens reached from the tool notification's boost and battery buttons, and the
 * battery window that another app starts. The notification's RemoteViews are inflated into a
 * FrameLayout, a button is clicked, and the started intent is built as the real screen. Each
 * screen starts an ad page for result; closeAdPage opens that page, closes it and feeds its result
 * back, and only then does the screen show its result. The listener tests subscribe to
 * OptimizeStateNotifier's shared instance and remove their listener at the end, so no listener is
 * left behind for later tests.
 */
package com.bralerix.plugin.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.TestSupport;
import com.bralerix.plugin.activity.AdmobInterstitialActivity;
import com.bralerix.plugin.cleaner.OptimizeStateNotifier.OptimizeListener;
import com.bralerix.plugin.cleaner.OptimizeStateNotifier.OptimizeState;
import com.ikeyboard.theme.comic.hero.medal.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoostBatteryScreenTest {

    /** The tool manager is a process singleton bound to the first App; each test starts with none. */
    @BeforeClass
    public static void resetBeforeFirstApp() {
        // Runs before any test's App exists, so the first App binds a fresh manager instead of one
        // left by another test class.
        TestSupport.resetToolNotification();
    }

    @After
    public void resetForNextApp() {
        // Clearing after each test lets the next App post its own notification rather than find
        // one bound to the App just torn down.
        TestSupport.resetToolNotification();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps a notification button and launches the screen it starts. */
    private static <T extends Activity> T tapNotification(int containerId, Class<T> screen) {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(0) reads the notification posted with id 0. Applying its contentView
        // against a FrameLayout parent inflates real views whose clicks fire the notification's
        // pending intents.
        View view = shadowOf(manager).getNotification(0).contentView.apply(app(), new FrameLayout(app()));
        view.findViewById(containerId).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Fails fast if the button started some other screen than the one the test builds next.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen's ad page, closes it and hands its result back. */
    private static void closeAdPage(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        // The ad page is started by the screen's own looper work, not during setup. The test waits
        // up to 3000 ms and fails if none appears.
        assertTrue(TestLooper.advanceUntil(() -> shadow.peekNextStartedActivityForResult() != null, 3000));
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(AdmobInterstitialActivity.class.getName(), forResult.intent.getComponent().getClassName());
        ActivityController<AdmobInterstitialActivity> ad =
                Robolectric.buildActivity(AdmobInterstitialActivity.class, forResult.intent).setup();
        ad.get().findViewById(R.id.ad_close).performClick();
        assertTrue(ad.get().isFinishing());
        // Feeding the ad page's result code and data back through receiveResult delivers
        // onActivityResult to the screen, which lets it go on to its result view.
        shadow.receiveResult(forResult.intent, shadowOf(ad.get()).getResultCode(), shadowOf(ad.get()).getResultIntent());
    }

    @Test
    public void boostButtonOpensBoostScreenWhichShowsTheResultAfterItsAdPage() {
        BoostResultActivity screen = tapNotification(R.id.notification_boost_container, BoostResultActivity.class);

        closeAdPage(screen);
        // 2000 ms lets the delayed work queued after the ad result finish before the views are
        // read.
        TestLooper.advance(2000);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.resultContainer).getVisibility());
        String text = ((TextView) screen.findViewById(R.id.boostedSizeTV)).getText().toString();
        // The pattern allows exactly two digits and a .00 fraction, for example "42.00MB memory
        // released"; a one- or three-digit figure fails.
        assertTrue(text, text.matches("\\d\\d\\.00MB memory released"));
    }

    @Test
    public void batteryButtonOpensBatteryScreenWhichShowsTheResultAfterItsAdPage() {
        BatteryResultActivity screen = tapNotification(R.id.notification_battery_container, BatteryResultActivity.class);

        closeAdPage(screen);
        TestLooper.advance(2000);

        assertEquals(View.GONE, screen.findViewById(R.id.cleaningContainer).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.resultContainer).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.resultDescriptionTV).getVisibility());
        // Hours and minutes are combined into minutes; for example, 1 and 25 give 85. The total
        // only has to be positive.
        int minutes = Integer.parseInt(((TextView) screen.findViewById(R.id.tv_hour_value)).getText().toString()) * 60
                + Integer.parseInt(((TextView) screen.findViewById(R.id.tv_minute_value)).getText().toString());
        assertTrue(minutes > 0);
    }

    private static ActivityController<BatteryOptimizeActivity> startBatteryWindow() {
        // The charging source extra and the new-task flag make the window look as if another app
        // started it outside this app's task.
        Intent intent = new Intent().setClassName(app().getPackageName(), BatteryOptimizeActivity.class.getName())
                .putExtra("extra_source_from", "charging").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(BatteryOptimizeActivity.class, intent).setup();
    }

    @Test
    public void batteryWindowStartedByAnotherAppShowsItsAdAndClosesWithIt() {
        List<OptimizeState> states = new ArrayList<>();
        OptimizeListener listener = states::add;
        OptimizeStateNotifier.getInstance().addListener(listener);

        ActivityController<BatteryOptimizeActivity> window = startBatteryWindow();
        // An animation on the background view shows that the window began its optimizing display
        // at creation.
        assertNotNull(window.get().findViewById(R.id.battery_optimize_bg).getAnimation());

        // Reaching the hide state means the ad went through show and close; the window then
        // finishes itself without further input.
        assertTrue(TestLooper.advanceUntil(() -> states.contains(OptimizeState.OPTIMIZE_AD_HIDE), 3000));
        assertTrue(states.contains(OptimizeState.OPTIMIZE_AD_SHOW));
        assertTrue(window.get().isFinishing());
        // Taking the window through destroy gives it the chance to log its close event, which the
        // next check rules out.
        window.pause().stop().destroy();
        // A shown ad leaves no reason for the window's close event.
        assertFalse(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log ->
                log.msg.startsWith("battery_opt_activity close")));
        OptimizeStateNotifier.getInstance().removeListener(listener);
    }

    @Test
    public void listenerThatRemovesItselfOnTheBatteryWindowsFirstStateHearsIt() {
        List<OptimizeState> states = new ArrayList<>();
        // The listener removes itself inside its own callback, so the notifier must cope with
        // removal during dispatch. The test expects it to hear exactly the first state,
        // OPTIMIZE_ACTIVITY_SHOW, and nothing after it.
        OptimizeListener listener = new OptimizeListener() {
            @Override
            public void onStateChanged(OptimizeState state) {
                states.add(state);
                OptimizeStateNotifier.getInstance().removeListener(this);
            }
        };
        OptimizeStateNotifier.getInstance().addListener(listener);

        startBatteryWindow();

        assertEquals(Collections.singletonList(OptimizeState.OPTIMIZE_ACTIVITY_SHOW), states);
        // Removing again also covers the case where the callback never ran and the listener is
        // still registered.
        OptimizeStateNotifier.getInstance().removeListener(listener);
    }
}
