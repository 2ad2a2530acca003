/*
 * Routes the back button through onBackPressed, so TrackedActivity logs the time spent on the
 * settings page.
 */
package net.valleto.prmotion;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener
{
    final SettingsActivity activity;

    SettingsBackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
