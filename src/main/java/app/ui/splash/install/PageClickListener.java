/*
 * Logs a page_click event when the splash page itself is tapped; buildClickParams counts this
 * click in the same stored total as install button clicks.
 */
package app.ui.splash.install;

import android.view.View;

import app.common.analytics.Analytics;
import stats.common.StatsParams;

class PageClickListener implements View.OnClickListener {
    final SplashInstallPresenter presenter;

    PageClickListener(SplashInstallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        StatsParams.EventParams clickParams = this.presenter.buildClickParams();
        Analytics.logEventWithParams(presenter.context, "splash_install_click", "page_click", clickParams);
    }
}
