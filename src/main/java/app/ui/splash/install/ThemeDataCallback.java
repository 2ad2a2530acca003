/*
 * Handles the download list response for the install splash. It feeds the list to
 * KeyboardMatcherRegistry, re-resolves the tool package onto the presenter, and picks the splash
 * logo and description that match that package.
 */
package app.ui.splash.install;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.kikatech.theme.core.config.model.DownloadList;
import com.bralerix.plugin.manager.ToolPackageResolver;
import com.bralerix.plugin.request.model.ResultData;

import app.keyboard.match.KeyboardMatcherRegistry;
import app.keyboard.match.config.constant.KeyboardPackages;
import app.theme.network.ApiClient;
import retrofit2.Response;

class ThemeDataCallback extends ApiClient.ApiCallback<ResultData<DownloadList>> {
    final SplashInstallPresenter presenter;

    ThemeDataCallback(SplashInstallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<ResultData<DownloadList>> response, ResultData<DownloadList> body) {
        // A null at any level of the response leaves the registry, the package and the view
        // unchanged.
        if (body != null && body.getData() != null && body.getData().downloadList != null) {
            KeyboardMatcherRegistry.getInstance().updateKeyboards(presenter.context, body.getData().downloadList);
            // Overwrites the presenter's toolPackage, so onDestroy checks installation of the
            // refreshed package.
            presenter.toolPackage = ToolPackageResolver.INSTANCE.getToolPackage(presenter.context);
            int resId = R.drawable.ic_logo_pro;
            String description = presenter.context.getString(R.string.splash_install_theme_description_theme);
            // The primary package and its variant share one logo and wording, and the secondary
            // package gets another. Any other package keeps ic_logo_pro with the plain
            // description.
            if (KeyboardPackages.PRIMARY_KEYBOARD.equals(presenter.toolPackage) || KeyboardPackages.PRIMARY_KEYBOARD_VARIANT.equals(presenter.toolPackage)) {
                resId = R.drawable.ic_logo_kika_without_word;
                // String.replace swaps every "Emoji " occurrence, not only the first.
                presenter.installView.setInstallDescription(description.replace("Emoji ", "Nova ") );
            } else if (KeyboardPackages.SECONDARY_KEYBOARD.equals(presenter.toolPackage)) {
                resId = R.drawable.ic_logo_ikey;
                presenter.installView.setInstallDescription(description.replace("Emoji ", "Lumo ") );
            } else {
                presenter.installView.setInstallDescription(description);
            }

            presenter.installView.setLogo(resId);
        }
    }
}
