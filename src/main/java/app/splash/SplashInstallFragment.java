/*
 * Hosts the keyboard-install guide on the splash screen and the dialogs around it. onCreateView
 * builds the view and picks a presenter, either push content or the default guide. onViewCreated,
 * onResume, onPause and onDestroy forward to that presenter, so they rely on onCreateView having
 * run. checkInstallState decides between the install dialog and the native exit guide. A cooldown,
 * started by the dialog dismiss listeners and cleared 10 seconds later by CooldownTimer, blocks a
 * new install dialog in the meantime. Only one dialog is tracked at a time, through a weak
 * reference.
 */
package app.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.analytics.Analytics;
import app.common.ui.base.presenter.LifecyclePresenter;
import app.common.util.PackageUtils;
import app.ui.splash.install.SplashInstallPresenter;
import app.ui.splash.push.PushSplashPresenter;
import com.google.gson.Gson;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.manager.ResourceCache;
import com.bralerix.plugin.manager.ToolPackageResolver;
import com.bralerix.plugin.service.KeyboardInstallNotificationService;
import com.bralerix.plugin.view.SplashInstallView;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import java.lang.ref.WeakReference;

public class SplashInstallFragment extends Fragment {

    /**
     * Shared with the listeners: checkInstallState pauses its guide, and both dismiss listeners
     * resume it.
     */
    SplashInstallView installView;
    CountDownTimer cooldownTimer;
    /**
     * True from the moment checkInstallState shows the install dialog until CooldownTimer
     * finishes, 10 s after a dialog is dismissed. While it is true, checkInstallState returns
     * false instead of showing another dialog.
     */
    boolean installCooldown;
    /**
     * Weak, so this field alone does not keep a dialog alive. It is set by the show methods and
     * cleared on dismissal.
     */
    WeakReference<Dialog> dialogRef = null;
    private boolean hasNotification;
    /**
     * Limits showExitDialog to one effective call per fragment instance.
     */
    private boolean exitDialogShown = false;
    private LifecyclePresenter installBehavior;

    /**
     * Does nothing when no dialog is tracked or the dialog has been collected. Both show methods
     * call it first, so a new dialog replaces the old one.
     */
    final void dismissDialog() {
        if (dialogRef != null && dialogRef.get() != null) {
            Dialog dialog = dialogRef.get();
            dialog.dismiss();
            dialogRef = null;
        }
    }

    // Uses the push content from the launching intent when present, otherwise the default install guide
    private LifecyclePresenter createInstallBehavior() {
        Activity activity = getActivity();
        if (activity == null) {
            return new SplashInstallPresenter(installView, getContext());
        }
        Intent intent = activity.getIntent();
        String smartPushData = intent.getStringExtra("data");
        // The push JSON is parsed here. On success, the data extra is overwritten with an empty
        // string and set back on the activity, so a later call finds it empty and uses the default
        // presenter.
        if (!TextUtils.isEmpty(smartPushData)) {
            Gson gson = ResourceCache.getInstance().getGson();
            PushMsgContentSmartCrossList pushContent = gson.fromJson(smartPushData, PushMsgContentSmartCrossList.class);
            if (pushContent != null) {
                intent.putExtra("data", "");
                activity.setIntent(intent);
                return new PushSplashPresenter(activity.getApplicationContext(), installView, pushContent);
            }
        }
        return new SplashInstallPresenter(installView, activity.getApplicationContext());
    }

    /**
     * Created lazily so repeated onViewCreated calls keep the same timer. Duration and interval
     * are both 10000 ms, so only onFinish has an effect.
     */
    private void ensureCooldownTimer() {
        if (cooldownTimer == null) {
            cooldownTimer = new CooldownTimer(this, 10000L, 10000L);
        }
    }

    /**
     * Returns false only when the fragment has no activity. Exceptions inside the try are printed,
     * and the method still returns true.
     */
    public boolean showInstallDialog() {
        dismissDialog();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        try {
            InstallDialogDismissListener dismissListener = new InstallDialogDismissListener(this);
            InstallDialogClickListener clickListener = new InstallDialogClickListener(this, activity);
            InstallDialogCloseListener closeListener = new InstallDialogCloseListener(this, activity);
            InstallDialogImageClickListener imageClickListener = new InstallDialogImageClickListener(this, activity);
            InstallGuideManager manager = InstallGuideManager.getInstance();
            // The dismiss listener passed here later resumes the guide and starts the cooldown;
            // the other three handle image, main and close taps.
            Dialog dialog = manager.createInstallDialog(activity, null, dismissListener, imageClickListener, clickListener, closeListener, -1);
            dialogRef = new WeakReference<>(dialog);
            Analytics.logEvent(activity, "splash_install_dialog_show");
            // Enables KeyboardInstallNotificationService after the dialog is created;
            // checkInstallState reads this same setting to choose its branch.
            KeyboardInstallNotificationService.setEnabled(activity, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so root layout params from the XML are not applied. The cast
        // requires the layout root to be a SplashInstallView.
        installView = (SplashInstallView) inflater.inflate(R.layout.splash_install_view, null);
        installBehavior = createInstallBehavior();
        // Only the default presenter shows the install guide here; with the push presenter the
        // view stays as inflated.
        if (installBehavior instanceof SplashInstallPresenter) {
            installView.showInstallGuide();
        }
        View settingsBtn = installView.findViewById(R.id.btn_setting);
        settingsBtn.setVisibility(View.VISIBLE);
        settingsBtn.setOnClickListener(new SettingsClickListener(this));
        return installView;
    }

    /**
     * Cancels the cooldown so onFinish cannot fire after destruction, then lets the presenter
     * clean up and closes any open dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cooldownTimer != null) {
            cooldownTimer.cancel();
        }
        installBehavior.onDestroy();
        dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        installBehavior.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        installBehavior.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        installBehavior.onCreate();
        ensureCooldownTimer();
        // If the notification service is already enabled, the exit guide is shown as soon as the
        // view exists.
        if (KeyboardInstallNotificationService.isEnabled(getContext())) {
            InstallGuideManager.getInstance().showExitGuide(getContext());
        }
    }

    /**
     * Returns true when it showed something. Without the notification service: if the tool package
     * is missing and no cooldown is running, it sets the cooldown, pauses the guide and shows the
     * install dialog; during a cooldown or when the package is installed, it returns false. With
     * the service: it shows the native exit guide when InstallGuideManager allows it.
     */
    public boolean checkInstallState() {
        Context context = getContext();
        hasNotification = KeyboardInstallNotificationService.isEnabled(context);
        if (!hasNotification) {
            String toolPkg = ToolPackageResolver.INSTANCE.getToolPackage(context);
            if (!PackageUtils.isInstalled(context, toolPkg)) {
                if (installCooldown) {
                    return false;
                }
                installCooldown = true;
                installView.pauseGuide();
                return showInstallDialog();
            }
        } else {
            if (InstallGuideManager.getInstance().isExitGuideShowable()) {
                InstallGuideManager.getInstance().showNativeExitGuide(getActivity(), SplashActivity.exitGuideSource);
                return true;
            }
        }
        return false;
    }

    /**
     * The first call with an activity sets exitDialogShown and returns true, even if
     * createExitDialog returns null or throws. Later calls still close any open dialog but return
     * false.
     */
    public boolean showExitDialog() {
        dismissDialog();
        FragmentActivity activity = getActivity();
        if (!exitDialogShown && activity != null) {
            exitDialogShown = true;
            try {
                ExitDialogDismissListener dismissListener = new ExitDialogDismissListener(this);
                ExitDialogExitListener exitListener = new ExitDialogExitListener(this, activity);
                ExitDialogCancelListener cancelListener = new ExitDialogCancelListener(this, activity);
                InstallGuideManager manager = InstallGuideManager.getInstance();
                Dialog dialog = manager.createExitDialog(activity, null, dismissListener, exitListener, cancelListener);
                if (dialog != null) {
                    dialogRef = new WeakReference<>(dialog);
                    Analytics.logEvent(activity, "splash_install_exit_dialog_show");
                    KeyboardInstallNotificationService.setEnabled(activity, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    public static SplashInstallFragment newInstance() {
        return new SplashInstallFragment();
    }
}
