/*
 * Exercises AdManager's native and interstitial handling, where each placement is the ordinal of
 * an AdPlacement value. Loads are started through the manager's shared instance and awaited on the
 * test looper through flags that the listener callbacks set. The tests cover caching with a single
 * handout, failure when a placement has no unit id, the exit guide's fallback placement, the local
 * ad_loaded broadcast, the answers of the show calls and the full-screen native page.
 */
package com.bralerix.plugin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.admob.AdListener2;
import app.ads.admob.AdPlacement;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.TestSupport;
import com.bralerix.plugin.activity.AdmobInterstitialActivity;
import com.ikeyboard.theme.comic.hero.medal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private static final int THEME_APPLY = AdPlacement.Native_Theme_Apply.ordinal();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AdManager keeps the first test's context and its ad state in statics.
        TestSupport.resetAds();
    }

    /** Loads the placement through AdManager and waits for the answer. */
    private void loadNative(int placement) {
        // A one-element array lets the anonymous listener set a flag that the lambda below reads,
        // since captured locals must be effectively final.
        boolean[] loaded = {false};
        AdManager.getInstance().loadNativeAd(app, placement, new AdListener2() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }
        }, 3);
        assertTrue(TestLooper.advanceUntil(() -> loaded[0], 2000));
    }

    @Test
    public void loadedNativeAdIsCachedAndHandedOutOnce() {
        loadNative(THEME_APPLY);

        assertTrue(AdManager.getInstance().hasNativeAd(THEME_APPLY));
        assertNotNull(AdManager.getInstance().takeNativeAd(THEME_APPLY));
        // The second take returns null, so each cached ad goes to one caller only.
        assertNull(AdManager.getInstance().takeNativeAd(THEME_APPLY));
    }

    @Test
    public void loadWithoutUnitIdReachesTheFailureOverride() {
        // Native_recommend is the placement this test uses as having no unit id, so its load ends
        // in onAdFailed and nothing is cached.
        int noUnitId = AdPlacement.Native_recommend.ordinal();
        boolean[] failed = {false};
        AdManager.getInstance().loadNativeAd(app, noUnitId, new AdListener2() {
            @Override
            public void onAdFailed() {
                failed[0] = true;
            }
        }, 1);

        assertTrue(TestLooper.advanceUntil(() -> failed[0], 2000));
        assertFalse(AdManager.getInstance().hasNativeAd(noUnitId));
    }

    @Test
    public void failedExitGuideAdFallsBackToTheDefaultPlacement() {
        // Removing the exit guide's own unit id makes its load fail, which sends the guide to the
        // default placement.
        AdManager.adUnitIds.remove(AdPlacement.Native_Guide_Exit.ordinal());

        InstallGuideManager.getInstance().showExitGuide(app);

        // The guide becomes showable only once the fallback ad is cached.
        assertTrue(TestLooper.advanceUntil(() -> InstallGuideManager.getInstance().isExitGuideShowable(), 2000));
        assertTrue(AdManager.getInstance().hasNativeAd(AdPlacement.Native_Guide_Exit_Default.ordinal()));
    }

    @Test
    public void splashInterstitialLoadIsBroadcast() {
        boolean[] received = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter("ad_loaded"));

        // The preload passes no listener, so the local broadcast is the only sign that it loaded.
        AdManager.getInstance().preloadInterstitial(AdPlacement.Ins_splash.ordinal(), null);

        assertTrue(TestLooper.advanceUntil(() -> received[0], 2000));
    }

    @Test
    public void interstitialShowAnswersWhetherTheSplashFallbackWasShown() {
        // With nothing loaded, showAd answers false; after the splash interstitial loads, it
        // answers true. The boolean tells the caller whether an ad was shown.
        assertFalse(AdManager.getInstance().showAd(null, false));

        AdManager.getInstance().preloadInterstitial(AdPlacement.Ins_splash.ordinal(), null);
        assertTrue(TestLooper.advanceUntil(() -> AdManager.getInstance()
                .hasInterstitialLoaded(AdPlacement.Ins_splash.ordinal()), 2000));
        assertTrue(AdManager.getInstance().showAd(null, false));
    }

    @Test
    public void interstitialNotYetLoadedClosesTheListenerOnce() {
        int active = AdPlacement.Ins_active.ordinal();
        AdManager.getInstance().preloadInterstitial(active, null);
        int[] closed = {0};

        AdManager.getInstance().showAdOrNotify(active, new AdListener2() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        }, false);

        // No looper time passes after the preload, so the ad is not loaded yet; showAdOrNotify
        // then calls onAdClosed right away and exactly once, letting callers carry on as if an ad
        // had closed.
        assertEquals(1, closed[0]);
    }

    @Test
    public void fullScreenAdShowsTheHeadlineAndClosesWithResultOk() {
        loadNative(THEME_APPLY);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Answers true because a native ad is cached for the placement; the page is started from
        // the host activity.
        assertTrue(AdManager.getInstance().showNativeInterstitialForResult(THEME_APPLY, host, null, 7));

        Intent started = shadowOf(host).getNextStartedActivity();
        AdmobInterstitialActivity page = Robolectric.buildActivity(AdmobInterstitialActivity.class, started)
                .setup().get();
        // The headline is taken from the test ad that the load returned.
        assertEquals("Sample ad", ((TextView) page.findViewById(R.id.nativeAdTitle)).getText().toString());

        page.findViewById(R.id.ad_close).performClick();
        assertTrue(page.isFinishing());
        // Closing the page finishes it with RESULT_OK, which the host receives as the result.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
