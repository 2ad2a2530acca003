/*
 * Drives the theme store screens under Robolectric and checks where each one sends the user. It
 * covers the store splash going through its interstitial ad page or straight on to the shortcut
 * store, the shortcut store's tabs, a grid theme going through its detail page to a Play Store
 * link, and the launcher store opened through ThemeStoreUtils. Robolectric only records an Intent
 * passed to startActivity, so each test builds the next screen itself from the recorded intent.
 * Where a result matters, the test hands it back with receiveResult.
 */
package com.bralerix.plugin.themestore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.keyboard.match.KeyboardState;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.TestSupport;
import com.bralerix.plugin.activity.AdmobInterstitialActivity;
import com.bralerix.plugin.manager.AdManager;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.comic.hero.medal.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import themestore.launch.ThemeStoreUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreScreensTest {

    @Rule
    public final ExternalResource themeServer = TestSupport.themeServer();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AdManager keeps the first test's context and its cached ads in statics.
        TestSupport.resetAds();
    }

    /** Opens the store splash the way the home-screen shortcut does: its component alone. */
    private ThemeStoreSplash openStoreSplash() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // splash has already begun its work when this returns.
        return Robolectric.buildActivity(ThemeStoreSplash.class,
                new Intent().setClassName(app, ThemeStoreSplash.class.getName())).setup().get();
    }

    private ShortcutThemeStoreActivity openShortcutStore() {
        return Robolectric.buildActivity(ShortcutThemeStoreActivity.class,
                new Intent(app, ShortcutThemeStoreActivity.class)).setup().get();
    }

    @Test
    public void storeSplashShowsItsAdPageThenOpensTheShortcutStore() {
        ThemeStoreSplash splash = openStoreSplash();
        // peekNextStartedActivity leaves the recorded intent in place, so the next line can still
        // consume it with getNextStartedActivity.
        assertTrue(TestLooper.advanceUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 3000));
        Intent adPage = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdmobInterstitialActivity.class.getName(), adPage.getComponent().getClassName());

        Activity ad = Robolectric.buildActivity(AdmobInterstitialActivity.class, adPage).setup().get();
        ad.findViewById(R.id.ad_close).performClick();
        // Robolectric does not deliver the ad activity's result to the splash, so it is passed in
        // here with the code the close button set, which runs the splash's onActivityResult.
        shadowOf(splash).receiveResult(adPage, shadowOf(ad).getResultCode(), null);

        assertEquals(ShortcutThemeStoreActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storeSplashOpensTheShortcutStoreWhenNoAdLoads() {
        // A null active network makes the device look offline, the case where no ad can load and
        // the splash must go on without one.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ThemeStoreSplash splash = openStoreSplash();

        // The splash finishing is the sign it has moved on; only the most recently started intent
        // is checked after that.
        assertTrue(TestLooper.advanceUntil(splash::isFinishing, 5000));
        assertEquals(ShortcutThemeStoreActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortcutStoreShowsTwoTabsThatMoveThePager() {
        ShortcutThemeStoreActivity store = openShortcutStore();
        TabLayout tabs = store.findViewById(R.id.tl_tab);

        assertEquals(2, tabs.getTabCount());
        View launcherTab = tabs.getTabAt(1).getCustomView();
        assertEquals("Launcher", ((TextView) launcherTab.findViewById(R.id.tv_tab_title)).getText().toString());
        // The click goes to the v_click_event view inside the tab's custom view rather than
        // through the TabLayout, so this checks that this view by itself moves the pager to page
        // 1.
        launcherTab.findViewById(R.id.v_click_event).performClick();
        assertEquals(1, ((ViewPager) store.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void gridThemeOpensItsDetailPageWhoseDownloadOpensTheStorePage() {
        RecyclerView grid = openShortcutStore().findViewById(R.id.rv_content_themes);
        // Rows exist only once the grid's adapter has been filled, so the test waits for a view
        // holder at position 0 before clicking it.
        assertTrue(TestLooper.advanceUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, 5000));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The detail intent is read from the application's shadow, which records activities
        // started from any context.
        ThemeStoreThemeDetailActivity detail = Robolectric.buildActivity(ThemeStoreThemeDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Neon Night", ((TextView) detail.findViewById(R.id.tv_theme_name)).getText().toString());
        detail.findViewById(R.id.btn_download).performClick();

        String storePage = shadowOf(app).getNextStartedActivity().getDataString();
        // The prefix pins the package id and the start of the URL-encoded referrer, which decodes
        // to utm_source=shortcut&utm_content=<this package>&. Anything after that last & is left
        // free, and the whole URL is the failure message.
        assertTrue(storePage, storePage.startsWith("https://play.google.com/store/apps/details?id=com.example.theme.neon"
                + "&referrer=utm_source%3Dshortcut%26utm_content%3D" + app.getPackageName() + "%26"));
    }

    @Test
    public void launcherStoreAfterApplyShowsTheEnabledTipAndReturnsTwoOnBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // tryLaunchThemeStore must report that it launched the store, and it starts the launcher
        // store for a result from the host, so the intent is taken from the for-result queue.
        assertTrue(ThemeStoreUtils.tryLaunchThemeStore(new KeyboardState(4, null, null), host));
        LauncherThemeStoreActivity store = Robolectric.buildActivity(LauncherThemeStoreActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        assertEquals(View.VISIBLE, store.findViewById(R.id.ll_tips_theme_enabled).getVisibility());
        assertEquals(app.getString(R.string.app_name) + " enabled!",
                ((TextView) store.findViewById(R.id.tv_tips_title)).getText().toString());
        assertEquals(View.GONE, store.findViewById(R.id.back_to_home).getVisibility());
        // The launcher tab lists each of the catalog's three recommendations once.
        RecyclerView launchers = store.findViewById(R.id.rv_content_themes);
        TestLooper.advance(2000);
        assertEquals(3, launchers.getAdapter().getItemCount());

        store.onBackPressed();
        // Back must finish the store with result code 2 for the host that started it.
        assertEquals(2, shadowOf(store).getResultCode());
        assertTrue(store.isFinishing());
    }
}
