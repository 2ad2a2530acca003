/*
 * Starts the controller's cooldown timer whenever the guide dialog is dismissed, so shownCount
 * returns to 0 ten seconds later and the dialog may be shown again.
 */
package app.keyboard.guide;

import android.content.DialogInterface;

class TimerStartListener implements DialogInterface.OnDismissListener{
    final GuideController controller;

    TimerStartListener(GuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (controller.cooldownTimer != null) {
            controller.cooldownTimer.start();
        }
    }
}
