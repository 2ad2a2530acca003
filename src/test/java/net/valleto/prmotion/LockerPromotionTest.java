/*
 * Checks the locker promotion wall under Robolectric. LockerPromotionLauncher starts it, and the
 * test builds the activity from the recorded intent. Each pager page is a RecyclerView whose cells
 * hold a BasePromotionView; a tapped cell opens HilockerPreviewActivity with that cell's
 * PromotionInfo. The wall field keeps the controller of the last launch so a test can drive the
 * lifecycle itself. Tests that switch static Robolectric modes on switch them off again in finally
 * blocks.
 */
package net.valleto.prmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

import app.locker.LockerPromotionLauncher;
import app.locker.model.PromotionInfo;
import app.locker.promotion.PromotionWallpapers;
import app.res.ViewIds;
import app.theme.server.ThemeServer;
import net.valleto.lockerview.baseview.BasePromotionView;

@RunWith(RobolectricTestRunner.class)
public class LockerPromotionTest {

    @Rule
    public final ExternalResource themeServer = TestSupport.themeServer();
    /**
     * Image URLs point at the stub theme server's /images/ path on ThemeServer.PORT, which it
     * answers only with regular files from its images folder.
     */
    private static final String IMAGES = "http://localhost:" + ThemeServer.PORT + "/images/";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LockerPromotionActivity> wall;

    /** Launches the wall as the app does and builds the activity from the intent it started. */
    private LockerPromotionActivity launch(List<String> appUrls, List<String> pkgs, List<String> imgs, int page) {
        // Each list is copied into its own ArrayList, so fixed-size lists from Arrays.asList, or
        // one empty list passed three times, reach the launcher as separate modifiable lists.
        LockerPromotionLauncher.launch(app, new ArrayList<>(appUrls), new ArrayList<>(pkgs), new ArrayList<>(imgs), page);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerPromotionActivity.class.getName(), started.getComponent().getClassName());
        wall = Robolectric.buildActivity(LockerPromotionActivity.class, started).setup();
        LockerPromotionActivity activity = wall.get();
        // Half a second of looper time lets work the activity posted during setup run before its
        // pages are read.
        TestLooper.advance(500);
        return activity;
    }

    private static RecyclerView page(LockerPromotionActivity activity, int idx) {
        return activity.pagerAdapter.getPageAt(idx);
    }

    /** Taps every cell of a page and returns the promotions the previews were started with. */
    private List<PromotionInfo> tapCells(LockerPromotionActivity activity, RecyclerView page) {
        List<PromotionInfo> shown = new ArrayList<>();
        // getChildCount covers only the cells the RecyclerView has laid out, so every cell here
        // means every laid-out one, not the adapter's full count.
        for (int i = 0; i < page.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) page.getChildAt(i);
            assertTrue(cell.getChildAt(0) instanceof BasePromotionView);
            cell.performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the preview its
            // own click started.
            Intent preview = shadowOf(activity).getNextStartedActivity();
            assertEquals(HilockerPreviewActivity.class.getName(), preview.getComponent().getClassName());
            shown.add((PromotionInfo) preview.getSerializableExtra("EXTRA_INFO"));
        }
        return shown;
    }

    private static List<String> urls(List<PromotionInfo> promotions) {
        List<String> urls = new ArrayList<>();
        for (PromotionInfo p : promotions) {
            urls.add(p.wallpaperUrl);
        }
        return urls;
    }

    @Test
    public void launchOpensTheAskedPageWithThePromotionCells() {
        List<String> images = Arrays.asList(IMAGES + "locker_dawn.png", IMAGES + "locker_dusk.png", IMAGES + "icon_mint.png");
        LockerPromotionActivity activity = launch(Arrays.asList(IMAGES + "icon_gold.png", IMAGES + "icon_lava.png"),
                Arrays.asList("com.example.gold", "com.example.lava"), images, 1);

        assertEquals(1, ((ViewPager) activity.findViewById(ViewIds.recycler_view_view_pager)).getCurrentItem());
        // Two app URLs and packages give two cells on page 0, while the three images fill page 1.
        assertEquals(2, page(activity, 0).getChildCount());
        List<PromotionInfo> shown = tapCells(activity, page(activity, 1));
        assertEquals(3, shown.size());
        assertTrue(urls(shown).containsAll(images));
        for (PromotionInfo p : shown) {
            // Each wallpaper promotion carries com.hilocker, not one of the packages passed in.
            assertEquals("com.hilocker", p.pkgName);
        }
        // Each cell shows its wallpaper at screen size, centred on the cell.
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < page(activity, 1).getChildCount(); i++) {
            View cell = page(activity, 1).getChildAt(i);
            View wallpaper = cell.findViewById(ViewIds.background);
            assertEquals(screenWidth, wallpaper.getWidth());
            // With a cell 200 px wide on a 480 px screen, the wallpaper's left is (200 - 480) / 2
            // = -140, so it overhangs both sides equally; Java division truncates toward zero when
            // the gap is odd.
            assertEquals((cell.getWidth() - screenWidth) / 2, wallpaper.getLeft());
        }
    }

    @Test
    public void emptyListsFallBackToBuiltInWallpapers() {
        List<String> empty = new ArrayList<>();
        LockerPromotionActivity activity = launch(empty, empty, empty, 0);

        assertEquals(0, ((ViewPager) activity.findViewById(ViewIds.recycler_view_view_pager)).getCurrentItem());
        List<String> shown = urls(tapCells(activity, page(activity, 0)));
        // With nothing passed in, page 0 shows five cells, each with a URL taken from
        // PromotionWallpapers.imageUrls.
        assertEquals(5, shown.size());
        assertTrue(Arrays.asList(PromotionWallpapers.imageUrls).containsAll(shown));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullToRefreshReshufflesThePage() {
        // The spinner reports the pull when its view animation ends, which only a real draw pass does.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        // ShadowView's switches are static, so the finally block turns them off again for later
        // tests in the same run.
        try {
            List<String> empty = new ArrayList<>();
            LockerPromotionActivity activity = launch(empty, empty, empty, 0);
            List<String> before = urls(tapCells(activity, page(activity, 0)));

            SwipeRefreshLayout refresh = activity.findViewById(ViewIds.swipe_refresh_layout);
            float x = refresh.getWidth() / 2f;
            long t = SystemClock.uptimeMillis();
            // The pull starts 10 px down at mid-width and moves in 50 px steps from 60 to 460,
            // with event times that grow with y. That is a 450 px drag over nine moves before the
            // release.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
            for (int y = 60; y <= 460; y += 50) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 460, 0));
            TestLooper.advance(1000);

            assertFalse(refresh.isRefreshing());
            List<String> after = urls(tapCells(activity, page(activity, 0)));
            assertEquals(5, after.size());
            // The lists are compared in tap order, so any change in order counts as a reshuffle.
            assertNotEquals(before, after);
        } finally {
            ShadowView.setUseRealViewAnimations(false);
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    @Test
    public void closingTheWallStopsTheTappingFinger() {
        // Frames follow the looper clock, so the finger is still tapping when the wall closes.
        ShadowChoreographer.setPaused(true);
        try {
            List<String> empty = new ArrayList<>();
            LockerPromotionActivity activity = launch(empty, empty, empty, 0);
            View finger = activity.findViewById(ViewIds.finger);
            float tapping = finger.getTranslationY();
            TestLooper.advance(100);
            // A delta of 0 accepts any change at all: the finger must have moved within 100 ms,
            // which shows its animation is running.
            assertNotEquals(tapping, finger.getTranslationY(), 0);

            activity.findViewById(ViewIds.btn_back).performClick();
            // Robolectric does not move the activity through its lifecycle by itself after the
            // back click, so the controller takes the wall through pause, stop and destroy.
            wall.pause().stop().destroy();
            float closed = finger.getTranslationY();
            TestLooper.advance(300);
            assertEquals(closed, finger.getTranslationY(), 0);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void tappingACellOpensItsPreview() {
        List<String> empty = new ArrayList<>();
        LockerPromotionActivity activity = launch(empty, empty, empty, 0);
        page(activity, 0).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();

        // The preview is built from the intent the tap recorded, then given 200 ms of looper time
        // before its content is read.
        HilockerPreviewActivity preview = Robolectric.buildActivity(HilockerPreviewActivity.class, intent).setup().get();
        TestLooper.advance(200);

        ViewGroup content = preview.findViewById(ViewIds.fullscreen_content);
        assertTrue(content.getChildAt(0) instanceof BasePromotionView);
        preview.findViewById(ViewIds.btn_promotion).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The trailing & makes the match stop at the whole package id, so a longer id starting
        // with com.hilocker would not pass.
        assertTrue(store.getDataString().contains("id=com.hilocker&"));
    }

    @Test
    public void hiLockerButtonOpensTheStorePageWhenTheAppIsAbsent() {
        List<String> empty = new ArrayList<>();
        LockerPromotionActivity activity = launch(empty, empty, empty, 0);

        activity.findViewById(ViewIds.btn_promotion).performClick();

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent names the Play Store app's package, so the store page is aimed at that app
        // rather than any handler of the URL. Robolectric's package manager has no com.hilocker
        // installed, which is the absent-app case.
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertTrue(store.getDataString().contains("id=com.hilocker&"));
    }
}
