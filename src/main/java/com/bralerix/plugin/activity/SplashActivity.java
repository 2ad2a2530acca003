package com.bralerix.plugin.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralerix.plugin.manager.InstallGuideManager;

import app.keyboard.match.KeyboardMatcherRegistry;
import app.splash.SplashFragment;
import app.splash.SplashInstallFragment;
import themestore.launch.ThemeStoreUtils;

/**
 * The launcher: the keyboard install page while no supported keyboard is there and the install
 * guide is due (the same test as the home page's), otherwise the splash that opens the home page.
 */
public class SplashActivity extends BaseActivity {

    /** Request code of the exit-guide ad; its result ends the app. */
    public static int exitGuideSource = 104;

    private SplashInstallFragment installFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash launcher count is reset on every creation, before a page is chosen.
        ThemeStoreUtils.getSplashLauncher().resetCount();
        Fragment fragment;
        // Both must hold for the install page. updateState runs first, and the guide check is
        // skipped when the state is not 1.
        if (KeyboardMatcherRegistry.getInstance().updateState(this).getState() == 1
                && InstallGuideManager.getInstance().shouldShowInstallGuide(this)) {
            installFragment = SplashInstallFragment.newInstance();
            fragment = installFragment;
            // History and the shown flag are recorded only when the install page is chosen, not
            // for the splash.
            InstallGuideManager.getInstance().recordShowHistory(this);
            InstallGuideManager.getInstance().setShown(true);
        } else {
            fragment = SplashFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume, including a return from the store or an ad.
        ThemeStoreUtils.getSplashLauncher().recordShownTime();
    }

    /**
     * On the install page back first shows the install dialog or the exit-guide ad, then the exit
     * dialog, then the launcher store.
     */
    @Override
    public void onBackPressed() {
        if (installFragment == null) {
            super.onBackPressed();
        } else if (!installFragment.checkInstallState() && !installFragment.showExitDialog()) {
            // Reached only when checkInstallState and showExitDialog both return false.
            // showExitDialog is not called if the first returns true.
            ThemeStoreUtils.getSplashLauncher().launchFromSplash(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code of the exit-guide request finishes this activity.
        if (requestCode == exitGuideSource) {
            finish();
        }
    }
}
