/*
 * Opens SettingsActivity when the settings button is tapped. The fragment must be attached,
 * because getActivity() supplies the intent's context.
 */
package app.splash;

import android.content.Intent;
import android.view.View;

import net.valleto.prmotion.SettingsActivity;

class SettingsClickListener implements View.OnClickListener {
    final SplashInstallFragment outer;

    SettingsClickListener(SplashInstallFragment ref) {
        this.outer = ref;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.getActivity(), SettingsActivity.class);
        outer.startActivity(intent);
    }
}
