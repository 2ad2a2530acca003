package com.bralerix.plugin.themestore.activity;

import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.ResultData;

import app.theme.network.ApiClient;
import retrofit2.Response;

/**
 * Replaces the detail page's theme with the one the server returns for its key and shows it.
 */
class ThemeDownloadCallback extends ApiClient.ApiCallback<ResultData<Item>> {
    final ThemeStoreThemeDetailActivity activity;

    ThemeDownloadCallback(ThemeStoreThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<ResultData<Item>> response, ResultData<Item> data) {
        // Skips empty answers and finishing pages, so nothing is bound after the user has left.
        if (data == null || data.getData() == null || activity.isFinishing()) {
            return;
        }
        // The server's item replaces the one the page was opened with, mOriginPosition included.
        activity.theme = data.getData();
        activity.bindTheme(activity.theme);
    }
}
