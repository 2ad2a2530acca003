/*
 * Receives the locker image list and hands its base URL and images to the repository. A null body,
 * or a missing or empty image list, returns early, so the repository keeps the lockers it already
 * held.
 */
package app.recommend;

import com.bralerix.plugin.request.model.HiLockerData;
import com.bralerix.plugin.request.model.HiLockerInfo;

import app.theme.network.ApiClient;

import retrofit2.Response;

class HiLockerCallback extends ApiClient.ApiCallback<HiLockerData<HiLockerInfo>> {

    final RecommendRepository owner;

    HiLockerCallback(RecommendRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Response<HiLockerData<HiLockerInfo>> response,
                          HiLockerData<HiLockerInfo> result) {
        if (result == null) return;
        if (result.getImages() == null || result.getImages().size() == 0) return;
        owner.setHiLockers(result.getBase_url(), result.getImages());
    }
}
