package app.ui.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ikeyboard.theme.comic.hero.medal.R;

/**
 * After fade-out, switches the dialog from star rating to feedback mode, then fades back in. The
 * fade-in drops this listener, which the view's animator would otherwise keep and run again.
 */
class RateAnimationEndListener extends AnimatorListenerAdapter {
    final RateClickListener listener;

    RateAnimationEndListener(RateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Hiding the stars is what marks feedback mode for the OK button and reportBackClose.
        listener.presenter.ratingStarLayout.setVisibility(View.GONE);
        listener.presenter.titleView.setText(R.string.rate_feedback_title);
        listener.presenter.okButton.setText(R.string.rate_feedback_btn);
        listener.presenter.rootLayout.animate().alpha(1.0f).setDuration(100).setListener(null).start();
    }
}
