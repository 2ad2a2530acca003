/*
 * When the page is tapped, opens the pushed item through SmartCrossLauncher with the
 * keyboard_not_install_push source, then logs the push click.
 */
package app.ui.splash.push;

import android.view.View;

import com.smartcross.app.SmartCrossLauncher;

class PushClickListener implements View.OnClickListener {
    final PushSplashPresenter presenter;

    PushClickListener(PushSplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        SmartCrossLauncher.launch(presenter.context, presenter.pushMessage, "keyboard_not_install_push");
        presenter.reportPushClick();
    }
}
