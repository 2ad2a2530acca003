/*
 * Closes the install dialog only when the tapped view is the close button. Clicks from any other
 * view it is attached to are ignored, with no dismissal and no event.
 */
package app.splash;

import android.app.Activity;
import android.view.View;

import app.common.analytics.Analytics;
import com.ikeyboard.theme.comic.hero.medal.R;

class InstallDialogCloseListener implements View.OnClickListener {
    final SplashInstallFragment outer;
    final Activity activity;

    InstallDialogCloseListener(SplashInstallFragment ref, Activity activity) {
        this.outer = ref;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            outer.dismissDialog();
            Analytics.logEvent(activity, "splash_install_dialog_close");
        }
    }
}
