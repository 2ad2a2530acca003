/*
 * Shows a rotating battery screen while an interstitial ad is preloaded, and records why the
 * screen closed. onCreate registers a receiver for the close-system-dialogs broadcast, reports the
 * screen as shown, builds the ad source tag and schedules timeoutRunnable after 8000 ms.
 * onPostCreate then reads the ad unit id from remote config and either finishes at once or passes
 * source and id to the ad manager with an OptimizeAdCallback. The seven boolean fields act as one
 * close reason, and onDestroy undoes the onCreate registrations and logs that reason to analytics.
 */
package com.bralerix.plugin.cleaner;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.activity.BaseActivity;

import app.ads.admob.AdmobAdManager;
import stats.common.StatsParams;
import app.common.analytics.Analytics;
import app.common.config.RemoteConfig;

public class BatteryOptimizeActivity extends BaseActivity {

    /**
     * At most one of these flags is true at a time, because every setter below calls clearReasons
     * before setting its own, so the most recent setter wins.
     */
    private boolean timerUp = false;
    private boolean backPressed = false;
    private boolean homePressed = false;
    private boolean loadAdFailed = false;
    private boolean adIdNotSet = false;
    private boolean showAdFailed = false;
    private boolean activityFinishing = false;

    private String source;

    /**
     * Called by each setter and once at the end of onCreate, so a reason only counts if it is set
     * after setup.
     */
    final void clearReasons() {
        timerUp = false;
        backPressed = false;
        homePressed = false;
        loadAdFailed = false;
        adIdNotSet = false;
        showAdFailed = false;
        activityFinishing = false;
    }

    final void setActivityFinishing() {
        clearReasons();
        activityFinishing = true;
    }

    private void setAdIdNotSet() {
        clearReasons();
        adIdNotSet = true;
    }

    private void setBackPressed() {
        clearReasons();
        backPressed = true;
    }

    final void setTimerUp() {
        clearReasons();
        timerUp = true;
    }

    final void setHomePressed() {
        clearReasons();
        homePressed = true;
    }

    final void setLoadAdFailed() {
        clearReasons();
        loadAdFailed = true;
    }

    final void setShowAdFailed() {
        clearReasons();
        showAdFailed = true;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver closeReceiver = new SystemDialogReceiver(this);

    protected Runnable timeoutRunnable = new FinishActivityTask(this);

    private void startRotateAnimation() {
        ImageView imageView = findViewById(R.id.battery_optimize_bg);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_sweeper);
        imageView.setAnimation(rotateAnimation);
        imageView.startAnimation(rotateAnimation);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, and onDestroy later logs back_pressed unless another setter replaces
        // the reason first.
        setBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(closeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        OptimizeStateNotifier.getInstance().notifyActivityShown();
        setContentView(R.layout.activity_battery_optimize);
        // A missing or empty extra gives "battery_window_ins"; an extra of "lock" gives
        // "battery_window_ins_lock". The tag must be set here because onPostCreate, which runs
        // after onCreate, passes it to the ad preload.
        source = getIntent().getStringExtra("extra_source_from");
        if (TextUtils.isEmpty(source)) {
            source = "battery_window_ins";
        } else {
            source = "battery_window_ins_" + source;
        }
        startRotateAnimation();
        // The delay is in milliseconds, so timeoutRunnable is due 8 seconds after creation;
        // onDestroy passes the same runnable to cancelDelayed.
        runDelayed(timeoutRunnable, 8000L);
        clearReasons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelDelayed(timeoutRunnable);
        unregisterReceiver(closeReceiver);
        OptimizeStateNotifier.getInstance().notifyActivityHidden();
        // No event is logged if no setter ran after onCreate. Because the flags are exclusive, the
        // chain below maps the single true flag to its label.
        if (timerUp || backPressed || homePressed || loadAdFailed
                || adIdNotSet || showAdFailed || activityFinishing) {
            String reason = "";
            if (timerUp) {
                reason = "timer_up";
            } else if (backPressed) {
                reason = "back_pressed";
            } else if (homePressed) {
                reason = "home_pressed";
            } else if (loadAdFailed) {
                reason = "load_ad_failed";
            } else if (adIdNotSet) {
                reason = "ad_id_not_set";
            } else if (showAdFailed) {
                reason = "show_ad_failed";
            } else if (activityFinishing) {
                reason = "activity_finishing";
            }
            StatsParams.EventParams params = new StatsParams.EventParams();
            params.put("pkgName", getPackageName());
            params.put("ad_not_show_reason", reason);
            Analytics.logEvent(this, "battery_opt_activity", "close",
                    params);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String adUnitId = RemoteConfig.getString(this, "admob_ins_unit_id_battery_window");
        // A missing or empty id records ad_id_not_set, finishes, and returns before any preload.
        // onDestroy then logs that reason.
        if (TextUtils.isEmpty(adUnitId)) {
            setAdIdNotSet();
            finish();
            return;
        }
        AdmobAdManager.getInstance().preloadInterstitialAd(this, source, adUnitId, false,
                new OptimizeAdCallback(this, adUnitId));
    }
}
