/*
 * Handles taps on the install dialog image by resolving the tool package, passing it to
 * AnalyticsLogger.logPackageOpen and logging the image event. Unlike InstallDialogClickListener it
 * never dismisses the dialog, so the dialog stays open.
 */
package app.splash;

import android.app.Activity;
import android.view.View;

import app.common.analytics.Analytics;
import app.core.util.AnalyticsLogger;
import com.bralerix.plugin.manager.ToolPackageResolver;

class InstallDialogImageClickListener implements View.OnClickListener {
    final SplashInstallFragment outer;
    final Activity activity;

    InstallDialogImageClickListener(SplashInstallFragment ref, Activity activity) {
        this.outer = ref;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String toolPkg = ToolPackageResolver.INSTANCE.getToolPackage(activity);
        AnalyticsLogger.logPackageOpen(toolPkg, activity);
        Analytics.logEvent(activity, "splash_install_dialog_click_img");
    }
}
