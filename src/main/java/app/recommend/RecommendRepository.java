/*
 * Process-wide holder for recommendations and locker images fetched from the API. Each request
 * method enqueues an asynchronous call and records it so cancelRequests can stop it; the call's
 * callback later replaces the matching cached list. Reads and writes of each list lock on that
 * list, and the getters return copies, so callers can iterate while a callback refreshes the
 * cache.
 */
package app.recommend;

import android.text.TextUtils;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.HiLockerData;
import com.bralerix.plugin.request.model.HiLockerInfo;
import com.bralerix.plugin.request.model.Recommend;
import com.bralerix.plugin.request.model.RecommendList;
import com.bralerix.plugin.request.model.ResultData;

import app.theme.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RecommendRepository {

    private static RecommendRepository instance;

    private final List<Call> calls = new ArrayList<>();
    private final List<Recommend> recommends = new ArrayList<>();
    private final List<HiLockerInfo> hiLockers = new ArrayList<>();

    /**
     * Creation is lazy and happens under the class lock, so concurrent first callers share one
     * instance.
     */
    public static synchronized RecommendRepository getInstance() {
        if (instance == null) {
            instance = new RecommendRepository();
        }
        return instance;
    }

    private void cancelAll() {
        if (calls.size() > 0) {
            for (Call call : calls) {
                if (call == null) continue;
                cancelCall(call);
            }
        }
    }

    public void requestRecommends() {
        Call<ResultData<RecommendList>> call = ApiClient.getInstance()
                .getPreCategoryApi(App.getAppContext()).fetchRecommends("7c9x1tr_4t");
        call.enqueue(new RecommendCallback(this));
        trackCall(call);
    }

    public List<Recommend> getRecommends() {
        List<Recommend> copy = new ArrayList<>();
        synchronized (recommends) {
            copy.addAll(recommends);
            return copy;
        }
    }

    public List<HiLockerInfo> getHiLockers() {
        List<HiLockerInfo> copy = new ArrayList<>();
        synchronized (hiLockers) {
            copy.addAll(hiLockers);
            return copy;
        }
    }

    public void cancelRequests() {
        cancelAll();
    }

    public void requestHiLockers() {
        Call<HiLockerData<HiLockerInfo>> call = ApiClient.getInstance()
                .getLockerApi(App.getAppContext()).fetchHiLockers();
        call.enqueue(new HiLockerCallback(this));
        trackCall(call);

    }

    private void cancelCall(Call call) {
        // An enqueued call counts as executed; calls that are already canceled are left alone.
        if (call.isExecuted() && !call.isCanceled()) {
            call.cancel();
        }
    }

    void setRecommends(List<Recommend> list) {
        synchronized (recommends) {
            // The list is cleared before copying, so a non-null argument fully replaces the old
            // recommendations and a null argument empties them.
            recommends.clear();
            if (list != null) {
                recommends.addAll(list);
            }
        }
    }

    final void setHiLockers(String baseUrl, List<HiLockerInfo> list) {
        synchronized (hiLockers) {
            hiLockers.clear();
            if (list != null) {
                for (HiLockerInfo info : list) {
                    if (info == null) continue;
                    // Each info object is changed in place. For example, with base_url "img/", an
                    // image_url of "a.png" becomes "img/a.png". A null or empty base leaves the
                    // URLs as received.
                    if (!TextUtils.isEmpty(baseUrl)) {
                        info.setImage_url(baseUrl + info.getImage_url());
                    }
                    hiLockers.add(info);
                }
            }
        }
    }

    protected void trackCall(Call call) {
        calls.add(call);
    }
}
