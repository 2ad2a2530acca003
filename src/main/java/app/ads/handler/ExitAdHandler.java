/*
 * Runs the exit flow. Show records the activity, applies the keyboard state, and then either shows
 * an ad through the checker or goes straight to launching the keyboard package and the theme store
 * or checkout screen. When an ad is shown, it registers a receiver for the system close-dialogs
 * broadcast; dismiss later unregisters it and performs the same launch steps. The stored activity
 * is shared by show, dismiss and the launch helpers, so dismiss does nothing until show has run
 * once.
 */
package app.ads.handler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.ads.admob.AdListener2;
import app.ads.admob.ThemeAdChecker;
import app.guide.api.GuideMarker;
import app.keyboard.match.KeyboardState;
import app.keyboard.match.core.util.KeyboardStateUtils;
import app.ui.rate.RateDialog;

import com.bralerix.plugin.activity.CheckOutActivity;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;

import themestore.launch.ThemeStoreUtils;

/**
 * The type Exit ad handler.
 */
public class ExitAdHandler extends AdAwareHandler implements GuideMarker {

    // Activity instance
    Activity activity;

    public ExitAdHandler(KeyboardState keyboardState, ThemeAdChecker adChecker, AdListener2 adListener) {
        super(keyboardState, adChecker, adListener);
    }

    /**
     * One instance per handler is reused, so the receiver passed to registerReceiver is the same
     * object later passed to unregisterReceiver.
     */
    private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

    /**
     * Acts only after show has stored an activity and only when the keyboard state is 4.
     */
    final void launchActiveKeyboard() {
        if (activity == null || keyboardState.getState() != 4) {
            return;
        }

        KeyboardStateUtils.handlePackage(activity.getApplicationContext(), keyboardState.getPackageName());
    }

    private void requestSplashAd() {
        // A splash ad is requested only when the rate dialog reports it should not be shown.
        if (!RateDialog.shouldShow(App.getAppContext())) {
            AdManager.getInstance().requestSplash(null);
        }
    }

    @Override
    public int show(Activity activity, String placement) {
        this.activity = activity;
        KeyboardStateUtils.handle(activity, keyboardState);

        // The ad step is skipped only when the checker refuses and the placement is empty. With a
        // non-empty placement, showAd is still tried even if canShowAd returned false, and a false
        // result falls through to the same launch path below.
        if (!adChecker.canShowAd(placement) && TextUtils.isEmpty(placement)) {
            launchActiveKeyboard();
            launchCheckOut(activity);
            return 145;
        }
        boolean shown = adChecker.showAd(adListener, placement);
        if (shown) {
            // Registered only after a successful show, on the application context, which dismiss
            // later passes to unregisterCloseReceiver.
            registerCloseReceiver(activity.getApplicationContext());
            return 144;
        }
        launchActiveKeyboard();
        launchCheckOut(activity);
        return 145;
    }

    final void unregisterCloseReceiver(Context context) {
        if (context == null) {
            return;
        }
        // Android throws IllegalArgumentException when unregistering a receiver that was never
        // registered. Catching it lets dismiss run whether or not an ad was shown.
        try {
            context.unregisterReceiver(closeDialogReceiver);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void dismiss() {
        // Before any show there is no activity to launch from, so nothing is launched.
        if (activity != null) {
            unregisterCloseReceiver(activity.getApplicationContext());
            launchActiveKeyboard();
            launchCheckOut(activity);
        }
    }

    private void launchCheckOut(Activity activity) {

        // Tries the theme store first with the stored activity. When that succeeds the checkout
        // activity is not started, but a splash request is made on both paths.
        if (ThemeStoreUtils.tryLaunchThemeStore(keyboardState, this.activity)) {
            requestSplashAd();
            return;
        }

        Intent intent = new Intent(App.getAppContext(), CheckOutActivity.class);
        activity.startActivityForResult(intent, 0x66);
        requestSplashAd();

    }

    private void registerCloseReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        if (context != null) {
            context.registerReceiver(closeDialogReceiver, intentFilter);
        }
    }

}
