/*
 * Tracks how often the install guide has been shown and builds the install and exit dialogs. The
 * history is kept in shared preferences as one "count|timestamp" string. shouldShowInstallGuide
 * and isIntervalElapsed each read and split that string, recordShowHistory raises the count while
 * keeping the first timestamp, and clearShowHistory blanks it. The exit-guide methods ask
 * AdManager about two native placements and prefer the exit placement over the default one. The
 * in-memory shown flag is separate from the stored history and only changes through setShown.
 */
package com.bralerix.plugin.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.core.FeatureFlags;
import app.ads.admob.AdPlacement;
import app.common.util.PreferenceUtils;

import com.ikeyboard.theme.comic.hero.medal.R;

public class InstallGuideManager {

    /**
     * Lives only as long as the process and is never persisted. Callers set it through setShown.
     */
    private boolean shown;
    /**
     * Created lazily, and getInstance is synchronized so concurrent first calls share one object.
     */
    private static InstallGuideManager instance;

    public static synchronized InstallGuideManager getInstance() {
        if (instance == null) {
            instance = new InstallGuideManager();
        }
        return instance;
    }

    private InstallGuideManager() {
        shown = false;
    }

    /**
     * Returns null when preferences are unavailable or the key was never written. After
     * clearShowHistory it returns "", which splitHistory treats the same as null.
     */
    private String readShowHistory(Context context) {
        SharedPreferences pref = PreferenceUtils.getPreferences(context);
        if (pref == null) {
            return null;
        }
        return pref.getString("key_install_page_show_history", null);
    }

    /**
     * Always returns a two-element array. Both elements stay null on empty input, when there is no
     * "|", or when "|" is the first character. "2|5000" gives {"2","5000"}. Only the first "|"
     * splits, so "1|a|b" gives {"1","a|b"}.
     */
    private String[] splitHistory(String history) {
        String[] result = {null, null};
        if (TextUtils.isEmpty(history)) {
            return result;
        }
        try {
            int pos = history.indexOf("|");
            if (pos > 0) {
                result[0] = history.substring(0, pos);
                result[1] = history.substring(pos + 1);
            }
        } catch (Exception e) {
            result[0] = null;
            result[1] = null;
        }
        return result;
    }

    /**
     * Inverse of splitHistory: joinHistory(3, "5000") yields "3|5000".
     */
    private String joinHistory(int count, String date) {
        return Integer.toString(count) + "|" + date;
    }

    /**
     * Returns true when the feature flag is off or the history is missing or unparseable.
     * Otherwise it returns true only if the stored count is below 2 and no more than a day has
     * passed since the first showing. Example: count 1 after 3 hours gives true; count 2 gives
     * false; count 1 after 2 days gives false.
     */
    public boolean shouldShowInstallGuide(Context context) {
        if (!FeatureFlags.INSTALL_GUIDE_ENABLED) {
            return true;
        }
        String history = readShowHistory(context);
        String[] historyStrings = splitHistory(history);
        // If either half is missing there is no usable history, so the guide is shown.
        if (TextUtils.isEmpty(historyStrings[0]) || TextUtils.isEmpty(historyStrings[1])) {
            return true;
        }

        int count;
        try {
            count = Integer.parseInt(historyStrings[0]);
        } catch (Exception e) {
            return true;
        }

        long now = System.currentTimeMillis();
        // isIntervalElapsed reads and splits the preference again on its own rather than reusing
        // historyStrings.
        boolean intervalOk = isIntervalElapsed(context, now);
        // With count 1, 2 > 2 is false. With count 2, 3 > 2 is true, which blocks the guide.
        boolean max = (count + 1) > 2;

        return !max && !intervalOk;
    }

    /**
     * Returns true when the history is missing, when the timestamp does not parse, or when
     * strictly more than DAY_IN_MILLIS has passed since the stored timestamp. At exactly one day
     * it returns false.
     */
    public boolean isIntervalElapsed(Context context, long now) {
        String history = readShowHistory(context);
        String[] historyStrings = splitHistory(history);
        if (TextUtils.isEmpty(historyStrings[0]) || TextUtils.isEmpty(historyStrings[1])) {
            return true;
        }
        boolean intervalOk;
        try {
            long firstShowTime = Long.parseLong(historyStrings[1]);
            intervalOk = (now - firstShowTime) > DateUtils.DAY_IN_MILLIS;
        } catch (Exception e) {
            return true;
        }
        return intervalOk;
    }

    /**
     * Later calls only raise the count and keep the first timestamp, so the interval is always
     * measured from the first showing. Example: "1|5000" becomes "2|5000".
     */
    public void recordShowHistory(Context context) {
        SharedPreferences pref = PreferenceUtils.getPreferences(context);
        if (pref == null) {
            return;
        }

        long now = System.currentTimeMillis();
        String history = null;

        String oldValue = pref.getString("key_install_page_show_history", null);
        if (!TextUtils.isEmpty(oldValue)) {
            String[] historyStrings = null;
            try {
                historyStrings = splitHistory(oldValue);

                // If oldValue has no usable "|", historyStrings[0] is null and parseInt throws
                // NumberFormatException. The catch leaves history null, which triggers the fresh
                // "1|now" below.
                int count = Integer.parseInt(historyStrings[0]) + 1;
                history = joinHistory(count, historyStrings[1]);
            } catch (Exception e) {
            }
        }

        // Also covers a blank value left by clearShowHistory, so the count restarts at 1 with the
        // current time.
        if (TextUtils.isEmpty(history)) {
            history = joinHistory(1, Long.toString(now));
        }

        SharedPreferences.Editor editor = pref.edit();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate readShowHistory already sees the new value.
        editor.putString("key_install_page_show_history", history).apply();
    }

    public void clearShowHistory(Context context) {
        SharedPreferences pref = PreferenceUtils.getPreferences(context);
        if (pref == null) {
            return;
        }
        // Writes an empty string instead of removing the key. Both readers treat empty as no
        // history, so the next check shows the guide.
        pref.edit().putString("key_install_page_show_history", "").apply();
    }

    public void setShown(boolean show) {
        shown = show;
    }

    /**
     * Returns false whenever the install-guide flag is off, whatever setShown stored.
     */
    public boolean isShown() {
        if (!FeatureFlags.INSTALL_GUIDE_ENABLED) {
            return false;
        }
        return shown;
    }

    /**
     * Enum ordinals serve as the ad type ids passed to AdManager, so reordering AdPlacement
     * changes these values.
     */
    private final int exitGuideType = AdPlacement.Native_Guide_Exit.ordinal();
    final int exitDefaultGuideType = AdPlacement.Native_Guide_Exit_Default.ordinal();

    private boolean isNativeExitEnabled() {
        return AdManager.getInstance().hasNativeAd(exitGuideType);
    }

    private boolean isDefaultExitEnabled() {
        return AdManager.getInstance().hasNativeAd(exitDefaultGuideType);
    }

    /**
     * Returns true if AdManager reports a native ad for either the exit placement or the default
     * exit placement.
     */
    public boolean isExitGuideShowable() {
        if (!FeatureFlags.EXIT_GUIDE_ENABLED) {
            return false;
        }
        return isNativeExitEnabled() || isDefaultExitEnabled();
    }

    public void showExitGuide(Context context) {
        if (!FeatureFlags.EXIT_GUIDE_ENABLED) {
            return;
        }
        if (context == null) {
            return;
        }
        // Loads only the exit placement. The adapter receives this manager and the context.
        AdManager.getInstance().loadAd(context, exitGuideType, new AdCallbackAdapter(this, context));
    }

    public void showNativeExitGuide(Activity activity, int requestCode) {
        if (!FeatureFlags.EXIT_GUIDE_ENABLED) {
            return;
        }
        if (activity == null) {
            return;
        }

        // The exit placement wins when both are available. When neither is, the call does nothing.
        if (isNativeExitEnabled()) {
            AdManager.getInstance().showNativeInterstitialForResult(this.exitGuideType, activity, null, requestCode);
        } else if (isDefaultExitEnabled()) {
            AdManager.getInstance().showNativeInterstitialForResult(this.exitDefaultGuideType, activity, null, requestCode);
        }
    }

    /**
     * Builds the dialog and shows it before returning, so the caller gets a visible dialog. Any
     * missing view is skipped by the null checks. A messageResId of 0 or less keeps the layout's
     * own text.
     */
    public Dialog createInstallDialog(Context context, DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener,
                                      View.OnClickListener imageClickListener, View.OnClickListener confirmListener, View.OnClickListener cancelListener,
                                      int messageResId) {
        View view = View.inflate(context, R.layout.dialog_guide_install_ime_splash, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.InstallDialog);

        final View confirmBtn = view.findViewById(R.id.btn_get);
        final View cancelBtn = view.findViewById(R.id.btn_close);
        final View guideImg = view.findViewById(R.id.guide_install_img);
        final TextView guideText = view.findViewById(R.id.guide_install_text);

        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(confirmListener);
        }

        if (guideImg != null) {
            guideImg.setOnClickListener(imageClickListener);
        }

        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(cancelListener);
        }

        if (guideText != null && messageResId > 0) {
            guideText.setText(messageResId);
        }

        dialogBuilder.setView(view);

        final Dialog dialog = dialogBuilder.create();
        // Order matters: setCanceledOnTouchOutside(true) also makes a Dialog cancelable, and the
        // later setCancelable(false) switches that off again. The dialog therefore ends
        // non-cancelable.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnShowListener(showListener);
        dialog.show();

        return dialog;
    }

    /**
     * Returns null when the exit-guide flag is off, so callers must check the result. Otherwise it
     * builds, shows and returns the dialog the same way as createInstallDialog.
     */
    public Dialog createExitDialog(Context context, DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener,
                                   View.OnClickListener exitListener, View.OnClickListener cancelListener) {
        if (!FeatureFlags.EXIT_GUIDE_ENABLED) {
            return null;
        }

        View view = View.inflate(context, R.layout.dialog_guide_install_exit_splash, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.InstallDialog);

        final View exitBtn = view.findViewById(R.id.btn_exit);
        final View cancelBtn = view.findViewById(R.id.btn_cancel);

        if (exitBtn != null) {
            exitBtn.setOnClickListener(exitListener);
        }

        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(cancelListener);
        }

        dialogBuilder.setView(view);

        final Dialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnShowListener(showListener);
        dialog.show();

        return dialog;
    }
}
