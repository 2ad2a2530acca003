/*
 * Routes every click in the rate dialog through one switch on the view id, reading and changing
 * state on the shared RateDialog. Star taps set the rating and log it, and the close icon
 * dismisses the dialog and logs the close. The OK button opens the store, fades to feedback mode,
 * or sends feedback; the visibility of the star layout tells it which mode the dialog is in.
 */
package app.ui.rate;

import android.view.View;

import app.common.analytics.Analytics;
import app.common.util.PackageUtils;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.App;

class RateClickListener implements View.OnClickListener {
    final RateDialog presenter;

    RateClickListener(RateDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
            case R.id.ic_delete: {
                if (presenter.dialog != null) {
                    presenter.dialog.dismiss();
                }
                // Still works after dismiss, since it only reads the kept view reference to tell
                // which mode was closed.
                presenter.reportBackClose();
                return;
            }
            case R.id.rating_star1:
                presenter.setRating(1);
                presenter.reportStarClick();
                return;
            case R.id.rating_star2:
                presenter.setRating(2);
                presenter.reportStarClick();
                return;
            case R.id.rating_star3:
                presenter.setRating(3);
                presenter.reportStarClick();
                return;
            case R.id.rating_star4:
                presenter.setRating(4);
                presenter.reportStarClick();
                return;
            case R.id.rating_star5:
                presenter.setRating(5);
                presenter.reportStarClick();
                return;
            case R.id.btn_ok: {
                // A visible star layout means the dialog is still in rating mode;
                // RateAnimationEndListener hides it to enter feedback mode. setRating enables the
                // button only for a positive value, so rating is at least 1 here.
                if (presenter.ratingStarLayout.getVisibility() == View.VISIBLE) {
                    // Only five stars leads to the store listing for this app's own package; one
                    // to four stars fade the dialog out and switch it to the feedback form.
                    if (presenter.rating == 5) {
                        if (presenter.dialog != null) {
                            presenter.dialog.dismiss();
                        }
                        PackageUtils.openStore(App.getAppContext(), App.getAppContext().getPackageName(), "theme_rate");
                    } else {
                        presenter.rootLayout.animate().alpha(0.0f).setDuration(100L).setListener(new RateAnimationEndListener(this)).start();
                    }
                    // Logged after either branch, with the chosen star count, e.g. star=3.
                    Analytics.logEventWithParams(App.getAppContext(), "theme_rate_dialog", "star_btn_click", presenter.buildRatingParams());
                } else {
                    if (presenter.dialog != null) {
                        presenter.dialog.dismiss();
                    }
                    presenter.sendFeedbackEmail();
                    Analytics.logEventWithParams(App.getAppContext(), "theme_rate_dialog", "feedback_btn_click", presenter.buildRatingParams());
                }
            }
        }
    }
}
