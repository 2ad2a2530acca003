/*
 * A one-shot countdown whose only effect comes at the end: onFinish lowers the fragment's
 * installCooldown flag. onTick does nothing, so the interval value changes nothing visible.
 */
package app.splash;

import android.os.CountDownTimer;

// Clears the install cooldown once the timer runs out
class CooldownTimer extends CountDownTimer {
    final SplashInstallFragment outer;

    CooldownTimer(SplashInstallFragment ref, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = ref;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        outer.installCooldown = false;
    }
}
