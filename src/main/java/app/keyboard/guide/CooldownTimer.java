/*
 * Countdown that, when it runs out, sets the controller's shown count back to 0 so the guide
 * dialog may be offered again; its ticks do nothing.
 */
package app.keyboard.guide;

import android.os.CountDownTimer;

class CooldownTimer extends CountDownTimer {
    final GuideController controller;

    CooldownTimer(GuideController controller, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.controller = controller;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        controller.shownCount = 0;
    }
}
