/*
 * Drives the install splash shown for a push message. onCreate requests the theme list, fills the
 * view from the message and fixed resources, and attaches two listeners that both launch the
 * pushed item. It then logs a push show; resume and pause only toggle the view's animation. Show
 * and click events both carry the message id and the keyboard_install scenario under the tech
 * type.
 */
package app.ui.splash.push;

import android.content.Context;

import app.common.analytics.Analytics;
import app.common.ui.base.presenter.LifecyclePresenter;
import stats.common.StatsParams;
import app.theme.list.ThemeRepository;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.view.SplashInstallView;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

public class PushSplashPresenter implements LifecyclePresenter {
    Context context;
    SplashInstallView installView;
    PushMsgContentSmartCrossList pushMessage;

    /**
     * pushMessage must be non-null; onCreate and both reports dereference it.
     */
    public PushSplashPresenter(Context context, SplashInstallView installView, PushMsgContentSmartCrossList pushMessage) {
        this.context = context;
        this.installView = installView;
        this.pushMessage = pushMessage;
    }

    /**
     * Has no work to do on destroy.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {
        installView.pauseAnimation();
    }

    @Override
    public void onResume() {
        installView.resumeAnimation();
    }

    @Override
    public void onCreate() {
        loadThemeData();
        installView.setLogo(R.drawable.ic_logo_pro);
        installView.setKeyboardScreenshotImageUrl(pushMessage.getImpression_screenshot_url());
        // If PushThemeDataCallback succeeds after this, it replaces this description and the logo
        // with package-specific ones.
        installView.setInstallDescription(context.getText(R.string.splash_install_theme_description_push));
        installView.setOnClickListener(new PushClickListener(this));
        installView.setOnInstallListener(new PushInstallButtonClickListener(this));
        reportPushShow();
    }

    private void loadThemeData() {
        ThemeRepository.INSTANCE.getDownloadList(new PushThemeDataCallback(this));
    }

    final void reportPushClick() {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("push_id", String.valueOf(pushMessage.getSmart_cross_id()));
        // String.valueOf turns a null title into the text "null" instead of failing.
        eventParams.put("app", String.valueOf(pushMessage.getTitle()));
        eventParams.put("scenario", "keyboard_install");
        Analytics.logTypedEvent(context, "push", "click", "tech", eventParams);
    }

    private void reportPushShow() {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("scenario", "keyboard_install");
        eventParams.put("push_id", String.valueOf(pushMessage.getSmart_cross_id()));
        Analytics.logTypedEvent(context, "push", "show", "tech", eventParams);
    }
}
