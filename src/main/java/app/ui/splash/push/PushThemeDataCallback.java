/*
 * Handles the download list response for the push splash. It updates KeyboardMatcherRegistry and
 * resolves the tool package into a local variable without storing it on the presenter. It then
 * sets the logo and description that match that package.
 */
package app.ui.splash.push;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.kikatech.theme.core.config.model.DownloadList;
import com.bralerix.plugin.manager.ToolPackageResolver;
import com.bralerix.plugin.request.model.ResultData;

import app.keyboard.match.KeyboardMatcherRegistry;
import app.keyboard.match.config.constant.KeyboardPackages;
import app.theme.network.ApiClient;
import retrofit2.Response;

class PushThemeDataCallback extends ApiClient.ApiCallback<ResultData<DownloadList>> {
    final PushSplashPresenter presenter;

    PushThemeDataCallback(PushSplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<ResultData<DownloadList>> response, ResultData<DownloadList> body) {
        // A null at any level of the response leaves the registry and the view unchanged.
        if (body != null && body.getData() != null && body.getData().downloadList != null) {
            KeyboardMatcherRegistry.getInstance().updateKeyboards(presenter.context, body.getData().downloadList);
            int resId = R.drawable.ic_logo_pro;
            // Resolved after updateKeyboards, the same order ThemeDataCallback uses.
            String toolPackage = ToolPackageResolver.INSTANCE.getToolPackage(this.presenter.context);
            String description = presenter.context.getString(R.string.splash_install_theme_description_theme);
            // The primary package and its variant share one logo, and the secondary package gets
            // another; otherwise ic_logo_pro stays and the description is unchanged. Each replace
            // swaps every "Emoji " occurrence.
            if (KeyboardPackages.PRIMARY_KEYBOARD.equals(toolPackage) || KeyboardPackages.PRIMARY_KEYBOARD_VARIANT.equals(toolPackage)) {
                resId = R.drawable.ic_logo_kika_without_word;
                presenter.installView.setInstallDescription(description.replace("Emoji ", "Nova ") );
            } else if (KeyboardPackages.SECONDARY_KEYBOARD.equals(toolPackage)) {
                resId = R.drawable.ic_logo_ikey;
                presenter.installView.setInstallDescription(description.replace("Emoji ", "Lumo ") );
            } else {
                presenter.installView.setInstallDescription(description);
            }
            presenter.installView.setLogo(resId);
        }
    }
}
