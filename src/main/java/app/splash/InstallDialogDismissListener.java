/*
 * Runs when the install dialog closes. It resumes the guide that checkInstallState paused, starts
 * the timer that later clears installCooldown, and clears dialogRef.
 */
package app.splash;

import android.content.DialogInterface;

class InstallDialogDismissListener implements DialogInterface.OnDismissListener {
    final SplashInstallFragment outer;

    InstallDialogDismissListener(SplashInstallFragment ref) {
        this.outer = ref;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        outer.installView.resumeGuide();
        outer.cooldownTimer.start();
        outer.dialogRef = null;
    }
}
