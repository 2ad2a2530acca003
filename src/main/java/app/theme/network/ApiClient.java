/*
 * Builds one Retrofit instance lazily, the first time any context asks, and hands out typed
 * service proxies for the three endpoint groups. ApiCallback sits between Retrofit and the
 * callers: it sorts each response by status code, and each failure by exception type, into
 * overridable hooks that by default only log, and then calls onFinish. Callers subclass it,
 * implement onSuccess and override the error hooks they need.
 */
package app.theme.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bralerix.plugin.request.model.HiLockerData;
import com.bralerix.plugin.request.model.HiLockerInfo;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.ItemList;
import com.bralerix.plugin.request.model.RecommendList;
import com.bralerix.plugin.request.model.ResourceList;
import com.bralerix.plugin.request.model.ResultData;
import com.bralerix.plugin.request.model.Theme;
import com.google.gson.Gson;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.kikatech.theme.core.config.model.DownloadList;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit client of the theme server, whose base URL is the string resource theme_server_url.
 * Answers are delivered on the main looper, as the callbacks touch views.
 */
public class ApiClient {

    /**
     * Created eagerly; every caller shares this object and the single Retrofit it holds.
     */
    private static final ApiClient instance = new ApiClient();

    private Retrofit retrofit;

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Synchronized so that callers arriving at once build only one Retrofit. The base URL is read
     * from the first context passed in; later contexts are ignored.
     */
    private synchronized Retrofit getRetrofit(Context context) {
        if (retrofit == null) {
            // The callbackExecutor posts each callback to the main looper, so both ApiCallback
            // hooks and ListenerCallback run on the UI thread; each callback gets a new Handler.
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.theme_server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }

    public ThemeApi getThemeApi(Context context) {
        // Each call makes a new proxy over the shared Retrofit.
        return getRetrofit(context).create(ThemeApi.class);
    }

    public PreCategoryApi getPreCategoryApi(Context context) {
        return getRetrofit(context).create(PreCategoryApi.class);
    }

    public LockerApi getLockerApi(Context context) {
        return getRetrofit(context).create(LockerApi.class);
    }

    /** Themes, the home page's resources and the supported keyboards. */
    public interface ThemeApi {
        /**
         * For example, getThemes(2) requests themes?page=2 relative to the base URL.
         */
        @GET("themes")
        Call<ResultData<ItemList>> getThemes(@Query("page") int page);

        @GET("theme")
        Call<ResultData<Item>> getTheme(@Query("key") String key);

        @GET("themes/icons")
        Call<ResultData<List<Theme>>> getThemeIcons();

        @GET("resources")
        Call<ResultData<ResourceList>> getResourceList();

        @GET("download_list")
        Call<ResultData<DownloadList>> getDownloadList();
    }

    /** Recommendations by category key. */
    public interface PreCategoryApi {
        @GET("recommends")
        Call<ResultData<RecommendList>> fetchRecommends(@Query("key") String key);
    }

    /** Locker images. */
    public interface LockerApi {
        @GET("lockers")
        Call<HiLockerData<HiLockerInfo>> fetchHiLockers();
    }

    /** Error body of a non-2xx answer. */
    public static class ErrorResponse {
        /**
         * Filled by Gson from the JSON error body; a field absent from the body stays 0 or null.
         */
        public int code;
        public String message;
    }

    /**
     * Sorts each outcome into one hook: 2xx onSuccess, 401 onUnauthorized, other 4xx
     * onErrorResponse, 5xx onServerError, IOException onNetworkError, anything else onUnknownError;
     * onFinish follows each of them.
     */
    public abstract static class ApiCallback<T> implements Callback<T> {

        public abstract void onSuccess(Response<T> response, T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // The order of checks matters. isSuccessful takes 200 to 299 first, and 401 is tested
            // before the general 4xx range. For example, 404 goes to onErrorResponse, 503 to
            // onServerError, and a 3xx code, which fits no range, ends in onUnknownError.
            int code = response.code();
            if (response.isSuccessful()) {
                // The body may be null on a 2xx answer, and it is passed on as it is.
                onSuccess(response, response.body());
            } else if (code == 401) {
                onUnauthorized(response);
            } else if (code >= 400 && code < 500) {
                ErrorResponse error = parseError(response);
                // Falls back to the HTTP reason phrase only when parsing fails; a parsed body
                // without a message gives a null msg.
                onErrorResponse(response, error, error != null ? error.message : response.message());
            } else if (code >= 500) {
                onServerError(response, response.message());
            } else {
                onUnknownError(new IllegalStateException("HTTP " + code));
            }
            // Runs after whichever hook ran, but not when that hook throws.
            onFinish();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Timeouts and connection failures are IOExceptions and go to onNetworkError; any
            // other Throwable goes to onUnknownError.
            if (t instanceof IOException) {
                onNetworkError((IOException) t);
            } else {
                onUnknownError(t);
            }
            onFinish();
        }

        private ErrorResponse parseError(Response<T> response) {
            try {
                // A missing error body or malformed JSON throws a RuntimeException here, which is
                // caught so that null comes back instead.
                return new Gson().fromJson(response.errorBody().charStream(), ErrorResponse.class);
            } catch (RuntimeException e) {
                return null;
            }
        }

        public void onUnauthorized(Response<T> response) {
            // The URL comes from the raw OkHttp request behind the response.
            Log.w("ApiClient", "unauthorized: " + response.raw().request().url());
        }

        public void onErrorResponse(Response<T> response, ErrorResponse error, String msg) {
            Log.w("ApiClient", "client error " + response.code() + ": " + msg);
        }

        public void onServerError(Response<T> response, String msg) {
            Log.w("ApiClient", "server error " + response.code() + ": " + msg);
        }

        public void onNetworkError(IOException e) {
            Log.w("ApiClient", "network error", e);
        }

        public void onUnknownError(Throwable t) {
            Log.w("ApiClient", "unknown error", t);
        }

        /**
         * Empty by default; overriding it gives one place for work that must follow any outcome,
         * success or error.
         */
        public void onFinish() {
        }
    }
}
