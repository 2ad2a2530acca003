/*
 * Logs a "canceled" analytics event when the rate dialog is cancelled, for example by the back
 * key; RateDialog registers it on each new dialog.
 */
package app.ui.rate;

import android.content.DialogInterface;

import app.common.analytics.Analytics;

import com.bralerix.plugin.manager.App;

class RateCancelListener implements DialogInterface.OnCancelListener {
    final RateDialog presenter;

    RateCancelListener(RateDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Analytics.logEvent(App.getAppContext(), "theme_rate_dialog", "canceled");
    }
}
