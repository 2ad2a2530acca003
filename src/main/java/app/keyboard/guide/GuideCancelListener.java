/*
 * Logs an analytics event when the guide dialog is cancelled, such as by Back or by the touch
 * outside that GuideDialog.show enables.
 */
package app.keyboard.guide;

import android.content.DialogInterface;

import app.common.analytics.Analytics;

import com.bralerix.plugin.manager.App;

class GuideCancelListener implements DialogInterface.OnCancelListener {
    final GuideDialog guide;

    GuideCancelListener(GuideDialog guide) {
        this.guide = guide;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Analytics.logEvent(App.getAppContext(), "back_dialog_cancel");
    }
}
