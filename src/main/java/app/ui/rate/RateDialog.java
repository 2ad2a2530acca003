/*
 * Builds and shows a one-time rate dialog, holding the views and rating that its package-private
 * listeners read and change. tryShow checks a stored rated flag and RateConditions, shows a
 * freshly inflated dialog, sets the flag and logs the show. The user picks one to five stars: five
 * leads to the store, and fewer switch the same dialog to a feedback form whose button opens an
 * email composer. Close, back, cancel, star and button actions each log an analytics event.
 */
package app.ui.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.common.analytics.Analytics;
import app.common.util.PreferenceUtils;
import app.common.util.RateConditions;
import stats.common.StatsParams;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.App;

public class RateDialog {
    /**
     * Current dialog; each createDialog call replaces it, and listeners check it for null before
     * dismissing.
     */
    Dialog dialog;
    /**
     * Selected star count, from 0 to the number of star views, kept by setRating.
     */
    int rating;
    private SharedPreferences preferences;
    private ImageView[] starViews;
    /**
     * View references filled by createDialog and used by the listeners; they stay null until a
     * dialog has been created.
     */
    TextView okButton;
    View ratingStarLayout;
    TextView titleView;
    View rootLayout;

    public RateDialog(Context context) {
       this.preferences = PreferenceUtils.getPreferences(context);
    }

    /**
     * Dismisses any dialog still held before building a new one, so this instance shows at most
     * one at a time. Outside touches do not cancel it, but back still can, which triggers
     * RateCancelListener.
     */
    private void showDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = createDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        dialog.setOnCancelListener(new RateCancelListener(this));
        dialog.show();
    }

    /**
     * Wraps the rating as a string, e.g. rating 4 gives star=4.
     */
    final StatsParams.EventParams buildRatingParams() {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("star", String.valueOf(rating));
        return eventParams;
    }

    final void sendFeedbackEmail() {
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the app context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("mailto:contact@feedback.example"));
            intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
            intent.putExtra("android.intent.extra.TEXT", "");
            App.getAppContext().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(App.getAppContext(), "There is no email client in your app!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the rated flag asynchronously with apply; shouldShow and canShow read the same key.
     */
    private void markRated() {
        preferences.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
    }

    /**
     * Requires createDialog to have run, since it reads ratingStarLayout; a visible star layout
     * reports rate, otherwise feedback.
     */
    final void reportBackClose() {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("back_dialog", (ratingStarLayout.getVisibility() == View.VISIBLE) ? "rate" : "feedback");
        Analytics.logEventWithParams(App.getAppContext(), "theme_rate_dialog", "close_back_click", eventParams);
    }

    final void reportStarClick() {
        Analytics.logEventWithParams(App.getAppContext(), "theme_rate_dialog", "star_click", buildRatingParams());
    }

    /**
     * Static check for callers without an instance: true only when the rated flag is unset and
     * RateConditions.areMet holds.
     */
    public static boolean shouldShow(Context context) {
        return !PreferenceUtils.getPreferences(context).getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) && RateConditions.areMet(App.getAppContext());
    }

    /**
     * Sets the flag right after showing. From then on, tryShow and shouldShow return false while
     * the flag stays set, whatever the user does. Returns whether the dialog was shown.
     */
    public boolean tryShow(Context context, DialogInterface.OnDismissListener dismissListener) {
        boolean canShow = canShow();
        if (canShow) {
            showDialog(context, dismissListener);
            markRated();
            Analytics.logEvent(context, "theme_rate_dialog", "rate_dialog_show");
        }
        return canShow;
    }

    /**
     * Same test as shouldShow, but it uses the preferences captured in the constructor.
     */
    private boolean canShow() {
        return !preferences.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) && RateConditions.areMet(App.getAppContext());
    }

    /**
     * Assigns the dialog field itself as well as returning it, and wires one shared click listener
     * to the close icon, the OK button and all five stars.
     */
    private Dialog createDialog(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);
        View guideView = LayoutInflater.from(context).inflate(R.layout.dialog_guide_install, null);
        dialog.setContentView(guideView);
        dialog.setOnKeyListener(new RateKeyListener(this));

        rootLayout = guideView.findViewById(R.id.root_layout);

        titleView = guideView.findViewById(R.id.rate_title);
        ratingStarLayout = guideView.findViewById(R.id.rating_star_layout);

        okButton = guideView.findViewById(R.id.btn_ok);

        starViews = new ImageView[5];
        starViews[0] = guideView.findViewById(R.id.rating_star1);
        starViews[1] = guideView.findViewById(R.id.rating_star2);
        starViews[2] = guideView.findViewById(R.id.rating_star3);
        starViews[3] = guideView.findViewById(R.id.rating_star4);
        starViews[4] = guideView.findViewById(R.id.rating_star5);

        View.OnClickListener clickListener = createClickListener();

        okButton.setOnClickListener(clickListener);
        guideView.findViewById(R.id.ic_delete).setOnClickListener(clickListener);

        for (ImageView imageView : starViews) {
            imageView.setOnClickListener(clickListener);
        }
        // Starts each new dialog at zero stars with the OK button disabled.
        setRating(0);
        return dialog;
    }

    void setRating(int rating) {
        if (okButton != null) {
            // Uses the raw argument before clamping: a negative value disables the button and any
            // positive one enables it.
            okButton.setEnabled(rating > 0);
        }
        if (starViews == null || starViews.length == 0) {
            // Without star views it returns here, and the rating field keeps its old value.
            return;
        }
        int length = starViews.length;
        // Clamps to 0..length, e.g. 7 becomes 5 and -2 becomes 0.
        if (rating < 0) {
            rating = 0;
        } else if (rating > length) {
            rating = length;
        }
        // Selects the first rating stars: rating 3 selects indices 0, 1 and 2 and clears 3 and 4.
        for (int i = 0; i < length; i++) {
            starViews[i].setSelected(i < rating);
        }
        this.rating = rating;
    }

    private View.OnClickListener createClickListener() {
        return new RateClickListener(this);
    }
}
