/*
 * Runs whenever the exit dialog closes. It resumes the paused install guide, restarts the cooldown
 * timer created in onViewCreated and drops the fragment's dialog reference.
 */
package app.splash;

import android.content.DialogInterface;

class ExitDialogDismissListener implements DialogInterface.OnDismissListener {
    final SplashInstallFragment outer;

    ExitDialogDismissListener(SplashInstallFragment ref) {
        this.outer = ref;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        outer.installView.resumeGuide();
        outer.cooldownTimer.start();
        outer.dialogRef = null;
    }
}
