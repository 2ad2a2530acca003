/*
 * Receives the recommendation list and stores it in the repository through setRecommends. The
 * three error overrides only pass through to the base callback's handling.
 */
package app.recommend;

import app.theme.network.ApiClient;

import com.bralerix.plugin.request.model.RecommendList;
import com.bralerix.plugin.request.model.ResultData;

import java.io.IOException;

import retrofit2.Response;

class RecommendCallback extends ApiClient.ApiCallback<ResultData<RecommendList>> {

    final RecommendRepository owner;

    RecommendCallback(RecommendRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Response<ResultData<RecommendList>> response,
                          ResultData<RecommendList> result) {
        // Each null level and an empty resource list return early. A bad or empty reply therefore
        // never clears recommendations already stored; only a non-empty list replaces them.
        if (result == null) return;
        if (result.getData() == null) return;
        if (result.getData().getResource_list() == null || result.getData().getResource_list()
                .size() == 0)
            return;
        owner.setRecommends(result.getData().getResource_list());
    }

    @Override
    public void onErrorResponse(Response<ResultData<RecommendList>> response,
                                ApiClient.ErrorResponse error, String msg) {
        super.onErrorResponse(response, error, msg);
    }

    @Override
    public void onServerError(Response<ResultData<RecommendList>> response, String msg) {
        super.onServerError(response, msg);
    }

    @Override
    public void onNetworkError(IOException e) {
        super.onNetworkError(e);
    }
}
