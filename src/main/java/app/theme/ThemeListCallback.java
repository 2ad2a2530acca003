/*
 * Handles one page of the theme list for ThemeListPresenter. It advances or resets the page
 * counter, filters out excluded packages, passes the remaining items to the view, and clears the
 * in-flight flag when the call finishes.
 */
package app.theme;

import app.theme.network.ApiClient;

import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.ItemList;
import com.bralerix.plugin.request.model.ResultData;

import retrofit2.Response;

class ThemeListCallback extends ApiClient.ApiCallback<ResultData<ItemList>> {

    final ThemeListPresenter owner;

    ThemeListCallback(ThemeListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Response<ResultData<ItemList>> response,
                          ResultData<ItemList> itemListResultData) {
        if (itemListResultData == null) {
            return;
        }
        if (itemListResultData.getData() == null) {
            return;
        }
        // An empty page means the end of the list was reached, so paging restarts at 1 and another
        // load is tried.
        if (itemListResultData.getData().themeList.size() != 0) {
            ++owner.page;
        } else {
            owner.page = 1;
            owner.loadNextPage();
        }
        for (Item item : itemListResultData.getData().themeList) {
            // Themes whose package is installed are left out of the shown items.
            if (owner.excluded.contains(item.pkgName)) continue;
            owner.pending.add(item);
        }
        // The same pending list is cleared right after this call, so the view must copy the items
        // during showItems rather than keep the reference.
        owner.host.showItems(owner.pending);
        owner.pending.clear();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.loading.set(false);
    }
}
