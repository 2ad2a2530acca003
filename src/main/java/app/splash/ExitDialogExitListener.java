/*
 * Handles the exit dialog's exit button: it closes the dialog, logs the exit event and then
 * finishes the activity, so the event is logged while the activity is still alive.
 */
package app.splash;

import android.app.Activity;
import android.view.View;

import app.common.analytics.Analytics;

class ExitDialogExitListener implements View.OnClickListener {
    final SplashInstallFragment outer;
    final Activity activity;

    ExitDialogExitListener(SplashInstallFragment ref, Activity activity) {
        this.outer = ref;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        outer.dismissDialog();
        Analytics.logEvent(activity, "splash_install_exit_dialog_click_exit");
        activity.finish();
    }
}
