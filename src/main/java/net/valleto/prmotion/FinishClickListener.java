/*
 * Finishes the given activity directly on click, skipping onBackPressed, so TrackedActivity's
 * back-press time event is not logged.
 */
package net.valleto.prmotion;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{

    final LockerPromotionActivity activity;

    FinishClickListener(LockerPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
