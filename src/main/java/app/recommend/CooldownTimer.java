/*
 * Countdown whose ticks do nothing and whose finish sets the owner's cooldownState back to 0.
 */
package app.recommend;

import android.os.CountDownTimer;

class CooldownTimer extends CountDownTimer {

    final RecommendManager owner;

    CooldownTimer(RecommendManager owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.cooldownState = 0;
    }
}
