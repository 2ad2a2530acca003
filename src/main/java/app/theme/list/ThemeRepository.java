/*
 * Sends the pages' theme server requests through one enum instance. Each method gets its API
 * interface from ApiClient with the application context and enqueues the call, so answers reach
 * the caller's callback on ApiClient's callback executor. Four methods take an
 * ApiClient.ApiCallback; the icon list instead adapts a plain ThemeListener through
 * ListenerCallback. Nothing is cached here.
 */
package app.theme.list;

import android.content.pm.PackageInfo;

import app.keyboard.match.InstalledPackages;
import app.theme.network.ApiClient;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.ItemList;
import com.bralerix.plugin.request.model.RecommendList;
import com.bralerix.plugin.request.model.ResourceList;
import com.bralerix.plugin.request.model.ResultData;
import com.bralerix.plugin.request.model.Theme;
import com.kikatech.theme.core.config.model.DownloadList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Enum singleton through which the pages fetch theme data from the theme server.
 */
public enum ThemeRepository {
    /**
     * The single enum constant gives one instance per process, created when the class is first
     * used.
     */
    INSTANCE;

    /**
     * Names of the installed packages; the theme lists leave these out.
     */
    public List<String> getInstalledPackages() {
        // Built fresh on each call from the current list in InstalledPackages, in the same order,
        // so the caller may change it.
        List<String> names = new ArrayList<>();
        for (PackageInfo info : InstalledPackages.getInstance().getPackages()) {
            names.add(info.packageName);
        }
        return names;
    }

    public void loadThemeList(int page, ApiClient.ApiCallback<ResultData<ItemList>> callback) {
        // page is sent unchanged as the page query parameter of the themes request.
        themeApi().getThemes(page).enqueue(callback);
    }

    /** The launcher recommendations, the same category RecommendRepository asks for. */
    public void getRecommendList(ApiClient.ApiCallback<ResultData<RecommendList>> callback) {
        // Goes through PreCategoryApi, not ThemeApi; the key string is sent as the key query
        // parameter.
        ApiClient.getInstance().getPreCategoryApi(App.getAppContext()).fetchRecommends("7c9x1tr_4t")
                .enqueue(callback);
    }

    public void getDownloadList(ApiClient.ApiCallback<ResultData<DownloadList>> callback) {
        themeApi().getDownloadList().enqueue(callback);
    }

    public void getResourceList(ApiClient.ApiCallback<ResultData<ResourceList>> callback) {
        themeApi().getResourceList().enqueue(callback);
    }

    /** The themes with their icons, for the home page's recommend card. */
    public void getResourceList(ThemeListener<List<Theme>> listener) {
        // Uses ListenerCallback, not ApiCallback, so every non-2xx code, 401 and 5xx included,
        // reaches onError as an HttpException.
        themeApi().getThemeIcons().enqueue(new ListenerCallback(listener));
    }

    /**
     * Creates a new ThemeApi proxy on each call; the Retrofit behind it is built only once.
     */
    private ApiClient.ThemeApi themeApi() {
        return ApiClient.getInstance().getThemeApi(App.getAppContext());
    }

    public interface ThemeListener<T> {
        void onSuccess(T result);

        void onError(Throwable error);
    }

    /** Hands a theme list answer to a ThemeListener: the data on success, else the error. */
    private static class ListenerCallback implements Callback<ResultData<List<Theme>>> {
        final ThemeListener<List<Theme>> listener;

        ListenerCallback(ThemeListener<List<Theme>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<ResultData<List<Theme>>> call, Response<ResultData<List<Theme>>> response) {
            // A 2xx answer without a body is also passed to onError, so onSuccess is never reached
            // with a null body.
            if (response.isSuccessful() && response.body() != null) {
                listener.onSuccess(response.body().getData());
            } else {
                listener.onError(new HttpException(response));
            }
        }

        @Override
        public void onFailure(Call<ResultData<List<Theme>>> call, Throwable t) {
            // Connection failures and other thrown errors are passed on unchanged.
            listener.onError(t);
        }
    }
}
