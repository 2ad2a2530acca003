/*
 * Opens the theme home page the way the splash does and checks how it hands off to other screens.
 * openHome launches the splash with a current keyboard, builds the home page from the intent the
 * splash starts, and closes the interstitial page that the home page starts. Pausing and resuming
 * the controller around each other screen mirrors the page losing and regaining focus. Back first
 * opens the promotion wall and then an install guide whose answer is remembered; after an apply
 * round trip, the rate dialog appears once. openHome clears started intents at its end, so each
 * test reads only what its own taps start.
 */
package com.bralerix.plugin.themestore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.TestSupport;
import com.bralerix.plugin.activity.AdmobInterstitialActivity;
import com.bralerix.plugin.activity.CheckOutActivity;
import com.bralerix.plugin.activity.SplashActivity;
import com.ikeyboard.theme.comic.hero.medal.R;

import net.valleto.prmotion.LockerPromotionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The home page opened from the splash with its ad: the back press, the rate dialog after an
 * apply, the active preview and the promotion icon.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageJoinsTest {
    /**
     * Package of the keyboard that setUp installs and makes current; openHome reloads the list so
     * that the splash sees it.
     */
    private static final String KEYBOARD = "com.example.keyboard.primary";

    @Rule
    public final ExternalResource themeServer = TestSupport.themeServer();

    private Application app;
    private ActivityController<TabThemeActivity> controller;
    private TabThemeActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.installKeyboard(KEYBOARD);
        TestSupport.makeCurrent(KEYBOARD);
    }

    /** Opens the home page as the splash does with its loaded ad, which shows and is closed. */
    private void openHome() {
        // Ads are reset here rather than in setUp, so a second openHome in one test also starts
        // from a fresh ad state.
        TestSupport.resetAds();
        TestSupport.reloadKeyboards();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The splash finishes once it starts the home page; up to 3000 ms covers its ad step.
        assertTrue(TestLooper.advanceUntil(splash::isFinishing, 3000));
        Intent homeIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull(homeIntent.getStringExtra("ad_id"));
        controller = Robolectric.buildActivity(TabThemeActivity.class, homeIntent).setup();
        home = controller.get();
        // The home page starts the ad page from the ad id while it is being created, so it is the
        // next started activity.
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(AdmobInterstitialActivity.class.getName(), ad.getComponent().getClassName());
        // The home page is paused while the ad page runs and resumed after the ad closes, so its
        // resume-time work runs with the ad gone.
        controller.pause();
        Robolectric.buildActivity(AdmobInterstitialActivity.class, ad).setup().get()
                .findViewById(R.id.ad_close).performClick();
        controller.resume();
        // 1000 ms lets work posted on resume finish before the tests tap anything.
        TestLooper.advance(1000);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Back opens the promotion wall over the page; back from the wall resumes the page. */
    private void backThroughTheWall() {
        home.onBackPressed();
        // The first back starts the wall instead of finishing the page; pausing and resuming
        // mirrors a return from it.
        Intent wall = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerPromotionActivity.class.getName(), wall.getComponent().getClassName());
        controller.pause();
        controller.resume();
        TestLooper.advance(500);
        // The page must still be open after the wall, so that the next back takes the following
        // step.
        assertFalse(home.isFinishing());
    }

    @Test
    public void backOpensThePromotionWallThenTheGuideWhoseOkLaunchesTheKeyboard() {
        openHome();

        backThroughTheWall();
        home.onBackPressed();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.btn_ok).performClick();

        Intent keyboard = shadowOf(app).getNextStartedActivity();
        // OK launches the keyboard with key_source "theme" and finishes the home page.
        assertEquals(KEYBOARD, keyboard.getComponent().getPackageName());
        assertEquals("theme", keyboard.getStringExtra("key_source"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void noThanksKeepsTheGuideAwayForADay() {
        openHome();
        backThroughTheWall();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_not).performClick();

        // A new home page, within the day: the wall again, then back closes the page.
        controller.destroy();
        // The first page is destroyed before a second one opens, so the no-thanks answer can only
        // reach the new page through stored state.
        openHome();
        backThroughTheWall();
        // Within the day the guide is skipped, so this back finishes the page at once.
        home.onBackPressed();

        assertTrue(home.isFinishing());
        // No dialog is showing, so no new guide replaced the one dismissed earlier.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void afterAnApplyTheRateDialogShowsOnceAndFiveStarsOpenTheStore() {
        openHome();
        applyAndReturn();

        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Five stars followed by OK open this app's store page and close the dialog.
        rate.findViewById(R.id.rating_star5).performClick();
        rate.findViewById(R.id.btn_ok).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName() + "&"));
        assertFalse(rate.isShowing());

        applyAndReturn();
        // A second apply must not show the rate dialog again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fewerStarsSwitchTheRateDialogToFeedback() {
        openHome();
        applyAndReturn();

        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rating_star3).performClick();
        rate.findViewById(R.id.btn_ok).performClick();
        // 500 ms lets the dialog switch its content after OK.
        TestLooper.advance(500);

        // With fewer than five stars the dialog stays open as a feedback form, and its OK then
        // opens a mail link.
        assertTrue(rate.isShowing());
        assertEquals(app.getString(R.string.rate_feedback_title),
                ((TextView) rate.findViewById(R.id.rate_title)).getText().toString());
        rate.findViewById(R.id.btn_ok).performClick();
        assertEquals("mailto:contact@feedback.example", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void theActivePreviewShowsItsImage() {
        openHome();
        ViewPager pager = home.findViewById(R.id.theme_item_preview);
        // The adapter count rises past one when the server's theme list arrives.
        assertTrue(TestLooper.advanceUntil(() -> pager.getAdapter().getCount() > 1, 5000));

        // The pager starts on the active preview; its page is the one at the pager's scroll.
        ImageView preview = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is current when its left edge, minus the pager's left padding, equals the
            // pager's scroll offset. For example, with zero padding and a scroll of 720, the page
            // laid out at left 720 is current.
            if (page.getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
                preview = page.findViewById(R.id.theme_item_preview);
            }
        }
        // preview is reassigned in the loop, so it is copied into a final local that the lambda
        // can read.
        ImageView shown = preview;
        // The image arrives later than the page, so the test waits up to 3000 ms for a drawable.
        assertTrue(TestLooper.advanceUntil(() -> shown.getDrawable() != null, 3000));
    }

    @Test
    public void promotionIconOpensTheWallWithTheServersLists() {
        openHome();

        home.findViewById(R.id.promotion_locker).performClick();

        Intent wall = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerPromotionActivity.class.getName(), wall.getComponent().getClassName());
        // The wall opens on its first page with the launcher packages and image URLs from the
        // theme server, in the order the server gives them.
        assertEquals(0, wall.getIntExtra("INITIAL_PAGE_IDX", -1));
        assertEquals(Arrays.asList("com.example.launcher.orbit", "com.example.launcher.prism", "com.example.launcher.pixel"),
                wall.getStringArrayListExtra("LOCKER_APP_PKG_NAMES"));
        assertEquals(Arrays.asList("http://localhost:18766/images/locker_dawn.png",
                "http://localhost:18766/images/locker_dusk.png"), wall.getStringArrayListExtra("HILOCKER_IMG_URLS"));
    }

    /**
     * Activates the theme with the keyboard current: the launcher store opens for 103, its back
     * answers 2, the checkout follows for 102 and is closed, and the home page resumes.
     */
    private void applyAndReturn() {
        home.findViewById(R.id.btn_active).performClick();
        ShadowActivity shadow = shadowOf(home);
        Intent store = startedForResult(shadow, LauncherThemeStoreActivity.class, 103);
        // Each result is delivered between pause and resume, as on a device, where the page is
        // behind the store or checkout and receives the result before it resumes.
        controller.pause();
        shadow.receiveResult(store, 2, null);
        controller.resume();
        // 500 ms lets the page act on result 2 and start the checkout.
        TestLooper.advance(500);
        Intent checkOut = startedForResult(shadow, CheckOutActivity.class, 102);
        controller.pause();
        shadow.receiveResult(checkOut, Activity.RESULT_OK, null);
        controller.resume();
    }

    /**
     * Skips other activities started for result until it finds one of the given type, failing if
     * the list runs out, then checks that one's request code.
     */
    private static Intent startedForResult(ShadowActivity shadow, Class<?> type, int requestCode) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadow.getNextStartedActivityForResult();
            assertNotNull(type.getName() + " was not started", started);
        } while (!type.getName().equals(started.intent.getComponent().getClassName()));
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }
}
