/*
 * Drives the launcher entry through its branches under Robolectric. With no keyboard installed,
 * the splash shows an install page. With a current keyboard, it waits on a splash ad and then
 * opens the theme home page. Pushed data or a home-key press change that path. Each test builds
 * the package's launch intent through launch() and reads the intents recorded by the application
 * shadow. setUp resets the ad state and reloads the keyboard list, so a keyboard installed by a
 * test is seen only after that test calls reloadKeyboards again.
 */
package com.bralerix.plugin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.TestSupport;
import com.bralerix.plugin.themestore.activity.TabThemeActivity;
import com.ikeyboard.theme.comic.hero.medal.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Package of the keyboard that TestSupport installs and makes current in the tests that need
     * one.
     */
    private static final String KEYBOARD = "com.example.keyboard.primary";

    /**
     * Serves the theme data that the home page's pager loads, around each test.
     */
    @Rule
    public final ExternalResource themeServer = TestSupport.themeServer();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.resetAds();
        // This reload runs with nothing installed, so a test that wants a keyboard must install
        // it, make it current and reload again.
        TestSupport.reloadKeyboards();
    }

    @Test
    public void noKeyboardShowsInstallPageWhoseButtonOpensTheStore() {
        Activity splash = launch(launcherIntent());

        assertTrue(splash.findViewById(R.id.btn_install).isShown());
        splash.findViewById(R.id.btn_install).performClick();

        // The store link carries the keyboard's package and a splash_install referrer; startsWith
        // lets more query parameters follow.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith(
                "https://play.google.com/store/apps/details?id=" + KEYBOARD + "&referrer=utm_source%3Dsplash_install"));
    }

    @Test
    public void currentKeyboardGoesFromSplashAdToHomeWhoseButtonStartsTheKeyboard() {
        TestSupport.installKeyboard(KEYBOARD);
        TestSupport.makeCurrent(KEYBOARD);
        TestSupport.reloadKeyboards();

        Activity splash = launch(launcherIntent());
        assertTrue(splash.findViewById(R.id.pb_loading).isShown());
        // The splash finishes itself once it moves on; 3000 ms bounds the wait for its ad step.
        TestLooper.advanceUntil(splash::isFinishing, 3000);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(TabThemeActivity.class.getName(), home.getComponent().getClassName());
        // An ad id on the home intent shows that the splash handed its ad on to the home page.
        assertNotNull(home.getStringExtra("ad_id"));

        Activity tabs = launch(home);
        ViewPager pager = tabs.findViewById(R.id.theme_item_preview);
        // The pager may first hold a single page, so the wait for more than one lets the server's
        // theme list arrive before the five pages are counted.
        TestLooper.advanceUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1, 5000);
        assertEquals(5, pager.getAdapter().getCount());
        TextView activate = tabs.findViewById(R.id.btn_active);
        assertEquals(app.getString(R.string.activate_theme), activate.getText().toString());

        // Drops the intents started while the home page loaded, so the next reads come only from
        // the button tap.
        shadowOf(app).clearNextStartedActivities();
        activate.performClick();
        Intent keyboard = shadowOf(app).getNextStartedActivity();
        // The tap may start other activities before the keyboard, so intents are skipped until one
        // targets the keyboard's package.
        while (!KEYBOARD.equals(keyboard.getComponent().getPackageName())) {
            keyboard = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("theme", keyboard.getStringExtra("key_source"));
    }

    @Test
    public void homeKeyDuringTheSplashEndsItWithoutOpeningHome() {
        TestSupport.installKeyboard(KEYBOARD);
        TestSupport.makeCurrent(KEYBOARD);
        TestSupport.reloadKeyboards();
        // Offline, the splash waits out its 3 s timeout before it opens the home page.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity splash = launch(launcherIntent());

        // The reason extra "homekey" marks this system broadcast as a home press, which ends the
        // splash.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // 4000 ms runs past the 3 s timeout, so a home page started by the timer would show up as
        // a started activity.
        TestLooper.advance(4000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backOnInstallPageFirstShowsInstallDialog() {
        Activity splash = launch(launcherIntent());

        // On the install page, back does not finish the splash; it opens a dialog that holds a get
        // button.
        splash.onBackPressed();

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_get));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void pushDataShowsPushPageWhoseButtonOpensThePromotedApp() {
        // The data extra is JSON naming a promoted package; it switches the splash to the push
        // page, whose button opens that package's market link with a keyboard_not_install_push
        // referrer.
        Intent intent = launcherIntent().putExtra("data",
                "{\"smart_cross_id\":7,\"pkg_name\":\"com.example.promoted\",\"title\":\"Promoted\"}");

        Activity splash = launch(intent);

        splash.findViewById(R.id.btn_install).performClick();

        assertEquals("market://details?id=com.example.promoted&referrer=utm_source%3Dkeyboard_not_install_push",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    private Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Builds whichever activity the intent's component names and takes it through create, start
     * and resume, so one helper serves both the splash and the home page; a class missing from the
     * classpath fails the test.
     */
    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
