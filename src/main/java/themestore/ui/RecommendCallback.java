/*
 * Handles the recommendation response for a RecommendFragment, writing into its loaded and loading
 * flags and its adapter. Both callbacks return early once the fragment is detached, so a detached
 * fragment is left untouched.
 */
package themestore.ui;

import com.bralerix.plugin.request.model.Recommend;
import com.bralerix.plugin.request.model.RecommendList;
import com.bralerix.plugin.request.model.ResultData;

import java.util.List;

import app.theme.network.ApiClient;
import retrofit2.Response;

class RecommendCallback extends ApiClient.ApiCallback<ResultData<RecommendList>> {
    final RecommendFragment fragment;

    RecommendCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<ResultData<RecommendList>> response, ResultData<RecommendList> data) {
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        // Set before the payload check, so even an empty response counts as loaded and stops
        // further fetches from the visibility hint.
        fragment.loaded.set(true);
        if (data == null || data.getData() == null || data.getData().getResource_list() == null) {
            return;
        }
        List<Recommend> recommendList = fragment.filterInstalled(data);
        fragment.adapter.addRecommends(recommendList);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (fragment.getActivity() == null || !fragment.isAdded()) return;
        // Clears the in-flight flag so another fetch can be claimed. When the fragment is
        // detached, the flag stays set.
        fragment.loading.set(false);
    }
}
