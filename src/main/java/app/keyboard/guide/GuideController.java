/*
 * Decides when to show a guide dialog that sends the user on to another app, and reacts to its
 * buttons. tryShowGuide checks a request limiter, a per-session cap, a one-day snooze stored in
 * shared preferences, the caller's source and the current screen before asking GuideDialog to
 * show. GuideDialog reports button presses back through the Callback methods here. Dismissing the
 * dialog starts a 10-second CooldownTimer whose finish zeroes shownCount; the timer and
 * TimerStartListener reach this state through package-private fields. reset clears the counters
 * and the limiter.
 */
package app.keyboard.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import app.keyboard.match.KeyboardMatcherRegistry;
import app.recommend.RecommendManager;
import app.common.analytics.Analytics;
import themestore.launch.ThemeStoreUtils;

import app.common.util.PackageUtils;

import com.bralerix.plugin.manager.App;

public class GuideController implements GuideDialog.Callback{
    private Activity activity;
    private RecommendManager limiter;
    private boolean paused;
    private GuideDialog dialog;
    private int sessionCount = 0;
    /**
     * Package-private so CooldownTimer can zero it when the cooldown ends.
     */
    int shownCount;
    private SharedPreferences prefs;
    CountDownTimer cooldownTimer;

    public GuideController(Activity activity){
        initTimer();
        limiter = new RecommendManager();

        prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        this.activity = activity;
    }

    /**
     * True once at least 24 hours (86,400,000 ms) have passed since the last No Thanks; with no
     * stored time the default of 0 makes it due at once.
     */
    private boolean isReminderDue() {
        long lastTime = prefs.getLong("shared_preference_key_no_thank_time",0);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < (long) 24 * 60 * 60 * 1000)
            return false;
        return  true;
    }

    @Override
    public void onShown() {
        Analytics.logEvent(App.getAppContext(), "back_dialog_show");
    }

    @Override
    public void onConfirm() {
        Analytics.logEvent(App.getAppContext(), "back_dialog_ok");

        openOtherApp();
        if(activity != null){
            activity.finish();
        }

    }

    @Override
    public void onNoThanks() {
        Analytics.logEvent(App.getAppContext(), "back_dialog_not");

        // Dismissing fires TimerStartListener, which starts the cooldown; the saved time then
        // keeps isReminderDue false for a day.
        dialog.dismiss();
        saveNoThankTime();
    }

    @Override
    public void onClose() {
        Analytics.logEvent(App.getAppContext(), "back_dialog_close");

        dialog.dismiss();
    }

    public void pause(){
        paused = true;
    }

    public void reset(){
        paused = false;
        limiter.reset();
        sessionCount = 0;
        shownCount = 0;
        // Calls the timer's finish handler directly, which only sets shownCount to 0 again; the
        // countdown itself is not cancelled.
        cooldownTimer.onFinish();
    }

    public boolean showDialog(){
        if(dialog == null){
            dialog = new GuideDialog(this);
        }
        // Each call hands a fresh TimerStartListener to the dialog, so every dismissal, whether by
        // button, cancel or outside touch, starts the cooldown.
        return dialog.show(activity, new TimerStartListener(this));
    }

    public boolean tryShowGuide(String from) {
        // If the limiter grants the request, or on API levels below 18, nothing is shown: the
        // cooldown is restarted and true is returned.
        if (limiter.tryRequest() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            cooldownTimer.start();
            return true;
        }
        // Requires no dialog since the last cooldown finished and fewer than two this session;
        // after two shows sessionCount stays at 2 until reset.
        if (shownCount == 0 && sessionCount < 2) {
            if (!isReminderDue()) {
                return false;
            }
            if (PackageUtils.isSourceAllowed(App.getAppContext(), from)){
                // On the theme tab screen this branch is skipped and the method reaches the final
                // return false.
                if(!ThemeStoreUtils.isTabThemeActivity(activity)) {
                    boolean result = showDialog();
                    // Both counters advance together, so one shown dialog counts against the
                    // cooldown gate and the per-session limit of two.
                    if (result){
                        shownCount++;
                        sessionCount++;
                    }
                    return result;
                }
            }else {
                return false;
            }

        }
        return false;
    }

    private void initTimer() {
        if (cooldownTimer == null) {
            // Tick interval equals the total length, so only the finish after 10 seconds has an
            // effect.
            cooldownTimer = new CooldownTimer(this, 10 * 1000, 10 * 1000);
        }
    }

    private void openOtherApp() {
        try {
            // Asks the matcher registry for a package based on the current activity and launches
            // it; a null launch intent or any other failure is caught and only printed.
            Intent intent = App.getAppContext().getPackageManager().getLaunchIntentForPackage(KeyboardMatcherRegistry.getInstance().updateState(activity).getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_source", "theme");
            App.getAppContext().startActivity(intent);
            Analytics.logEventWithValue(App.getAppContext(), "more_click", "item_more_open_app");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveNoThankTime() {
        // commit writes synchronously, so the time is stored before this method returns.
        prefs.edit().putLong("shared_preference_key_no_thank_time", System.currentTimeMillis()).commit();
    }
}
