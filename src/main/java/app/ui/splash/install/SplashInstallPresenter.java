/*
 * Drives the install splash screen through its lifecycle callbacks. onCreate starts a theme list
 * request, sets the default logo, description and screenshot, and attaches click loggers.
 * ThemeDataCallback may later refresh toolPackage and replace the logo and description. onResume
 * resumes the view's animation and posts a resume count increment, and onPause pauses the
 * animation. onDestroy schedules an install reminder when the resolved keyboard package is still
 * not installed.
 */
package app.ui.splash.install;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.ui.base.presenter.LifecyclePresenter;
import app.core.util.AnalyticsLogger;
import app.common.util.PackageUtils;
import app.common.util.PreferenceUtils;
import stats.common.StatsParams;
import app.ads.core.FeatureFlags;
import app.theme.list.ThemeRepository;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.ToolPackageResolver;
import com.bralerix.plugin.service.KeyboardInstallNotificationService;
import com.bralerix.plugin.view.SplashInstallView;

public class SplashInstallPresenter implements LifecyclePresenter {
    String toolPackage;
    Context context;
    SplashInstallView installView;

    public SplashInstallPresenter(SplashInstallView installView, Context context) {
        this.installView = installView;
        this.context = context;
        // Initial package; ThemeDataCallback may overwrite it once the download list arrives.
        toolPackage = ToolPackageResolver.INSTANCE.getToolPackage(this.context);
    }

    @Override
    public void onDestroy() {
        if (!PackageUtils.isInstalled(context, toolPackage)) {
            KeyboardInstallNotificationService.scheduleReminder();
        }

    }

    @Override
    public void onPause() {
        installView.pauseAnimation();
    }

    @Override
    public void onResume() {
        installView.resumeAnimation();
        App.getWorkerHandler().post(new IncrementInstallCountTask(this));
    }

    /**
     * Every call counts as one click. It reports the stored resume count and the new click total,
     * then saves that total. E.g. stored resume 3 and clicks 2 give resume_count=3 and
     * click_count=3, and 3 is saved.
     */
    final StatsParams.EventParams buildClickParams() {
        AnalyticsLogger.log(toolPackage, context);
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        SharedPreferences sharedPref = PreferenceUtils.getPreferences(App.getAppContext());
        int resumeCount = sharedPref.getInt("install_page_count", 0);
        int clickCount = sharedPref.getInt("install_page_click_install_count", 0);
        eventParams.put("splash_install_resume_count", "" + resumeCount);
        eventParams.put("splash_install_click_count", "" + (clickCount + 1));
        sharedPref.edit().putInt("install_page_click_install_count", clickCount + 1).apply();
        return eventParams;
    }

    @Override
    public void onCreate() {
        // Requested first; if its callback runs after the lines below, its logo and description
        // replace the ones set here.
        loadThemeData();
        if (FeatureFlags.SHOW_EMOJI_DESCRIPTION) {
            installView.setInstallDescription(context.getString(R.string.splash_install_theme_description_emoji));
        }
        // With both flags set, this description replaces the emoji one set just above, because it
        // is applied later.
        if (!FeatureFlags.USE_DEFAULT_LOGO) {
            installView.setLogo(R.drawable.ic_logo_ikey);
            installView.setInstallDescription(context.getString(R.string.splash_install_theme_description_theme_ikey));
        }
        installView.setKeyboardScreenshotRes(R.drawable.keyboard_preview_screenshot);
        installView.setOnClickListener(new PageClickListener(this));
        installView.setOnInstallListener(new InstallButtonClickListener(this));
    }

    private void loadThemeData() {
        ThemeRepository.INSTANCE.getDownloadList(new ThemeDataCallback(this));
    }
}
