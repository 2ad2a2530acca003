/*
 * Handles clicks on the install dialog's main targets. It resolves the tool package, passes it to
 * AnalyticsLogger.logPackageOpen and closes the dialog, then logs one of two events depending on
 * which view was tapped.
 */
package app.splash;

import android.app.Activity;
import android.view.View;

import app.common.analytics.Analytics;
import app.core.util.AnalyticsLogger;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.ToolPackageResolver;

class InstallDialogClickListener implements View.OnClickListener {
    final SplashInstallFragment outer;
    final Activity activity;

    InstallDialogClickListener(SplashInstallFragment ref, Activity activity) {
        this.outer = ref;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String toolPkg = ToolPackageResolver.INSTANCE.getToolPackage(activity);
        AnalyticsLogger.logPackageOpen(toolPkg, activity);
        outer.dismissDialog();
        int id = v.getId();
        // One listener serves several views: the image id picks the image event, and any other id
        // gets the generic click event.
        if (id == R.id.guide_install_img) {
            Analytics.logEvent(activity, "splash_install_dialog_click_img");
        } else {
            Analytics.logEvent(activity, "splash_install_dialog_click");
        }
    }
}
