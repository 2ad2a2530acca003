/*
 * Handles the install button the same way as a page tap: launches the pushed item with the
 * keyboard_not_install_push source and logs a push click.
 */
package app.ui.splash.push;

import android.view.View;

import com.smartcross.app.SmartCrossLauncher;

class PushInstallButtonClickListener implements View.OnClickListener {
    final PushSplashPresenter presenter;

    PushInstallButtonClickListener(PushSplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        SmartCrossLauncher.launch(presenter.context, presenter.pushMessage, "keyboard_not_install_push");
        presenter.reportPushClick();
    }
}
