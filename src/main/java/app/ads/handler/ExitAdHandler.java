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

    public ExitAdHandler(KeyboardState config, ThemeAdChecker adLoader, AdListener2 adListener) {
        super(config, adLoader, adListener);
    }

    /**
     * One receiver instance, so the unregister call matches the register in registerCloseReceiver.
     */
    private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

    /**
     * Acts only after show has stored an activity and only when the config state is 4.
     */
    final void reportShown() {
        if (activity == null || adConfig.getState() != 4) {
            return;
        }

        KeyboardStateUtils.handlePackage(activity.getApplicationContext(), adConfig.getPackageName());
    }

    /**
     * A splash ad is requested only when the rate dialog will not show.
     */
    private void resetAdState() {
        if (!RateDialog.shouldShow(App.getAppContext())) {
            AdManager.getInstance().requestSplash(null);
        }
    }

    /**
     * The keyboard state is applied before any ad check, so it runs on every path.
     */
    @Override
    public int show(Activity activity, String placement) {
        this.activity = activity;
        KeyboardStateUtils.handle(activity, adConfig);

        // The checkout is skipped for showAd only when the ad cannot show and the placement is
        // empty; any other placement still tries showAd.
        if (!adLoader.canShowAd(placement) && TextUtils.isEmpty(placement)) {
            reportShown();
            launchCheckOut(activity);
            return 145;
        }
        boolean shown = adLoader.showAd(adListener, placement);
        if (shown) {
            // Listens for system dialog closes while the ad is up; dismiss unregisters it.
            registerCloseReceiver(activity.getApplicationContext());
            return 144;
        }
        reportShown();
        launchCheckOut(activity);
        return 145;
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, as after a show with no ad, so
     * the exception is ignored.
     */
    final void unregisterCloseReceiver(Context context) {
        if (context == null) {
            return;
        }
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
            reportShown();
            launchCheckOut(activity);
        }
    }

    private void launchCheckOut(Activity activity) {

        // The theme store is tried first; the checkout screen opens only when it does not launch.
        if (ThemeStoreUtils.tryLaunchThemeStore(adConfig, this.activity)) {
            resetAdState();
            return;
        }

        Intent intent = new Intent(App.getAppContext(), CheckOutActivity.class);
        // Request code 0x66 is what the result handler of this activity receives.
        activity.startActivityForResult(intent, 0x66);
        resetAdState();

    }

    private void registerCloseReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        if (context != null) {
            context.registerReceiver(closeDialogReceiver, intentFilter);
        }
    }

}
