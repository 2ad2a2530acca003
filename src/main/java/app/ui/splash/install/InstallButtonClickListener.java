/*
 * Logs a button_click event for the install button with params from buildClickParams, which also
 * raises the stored click count shared with page clicks.
 */
package app.ui.splash.install;

import android.view.View;

import app.common.analytics.Analytics;
import stats.common.StatsParams;

class InstallButtonClickListener implements View.OnClickListener {
    final SplashInstallPresenter presenter;

    InstallButtonClickListener(SplashInstallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        StatsParams.EventParams clickParams = presenter.buildClickParams();
        Analytics.logEventWithParams(presenter.context, "splash_install_click", "button_click", clickParams);
    }
}
