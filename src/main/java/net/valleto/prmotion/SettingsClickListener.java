/*
 * Opens SettingsActivity when LockerPromotionActivity's settings button is tapped; the promotion
 * screen is not finished.
 */
package net.valleto.prmotion;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener
{

    final LockerPromotionActivity activity;

    SettingsClickListener(LockerPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
