/*
 * Counts how often the install splash is resumed: each run reads the stored install page count,
 * default 0, and writes it back plus one, so the first resume stores 1.
 */
package app.ui.splash.install;

import android.content.SharedPreferences;

import app.common.util.PreferenceUtils;

import com.bralerix.plugin.manager.App;

class IncrementInstallCountTask implements Runnable {
    final SplashInstallPresenter presenter;

    IncrementInstallCountTask(SplashInstallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (App.getAppContext() != null) {
            SharedPreferences sharedPref = PreferenceUtils.getPreferences(App.getAppContext());
            if (sharedPref != null) {
                int count = sharedPref.getInt("install_page_count", 0);
                // commit writes synchronously; it runs on the worker handler that onResume posts
                // it to.
                sharedPref.edit().putInt("install_page_count", count + 1).commit();
            }
        }
    }
}
