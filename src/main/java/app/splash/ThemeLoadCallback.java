/*
 * Fills the store screen from the theme resource request: guess items go to the list adapter and
 * banner items to the preview pager. Each callback first returns if the fragment is detached, so
 * no view is touched after it leaves its activity. A successful response shows the lists it
 * carries and fills any empty or missing list from the resource cache; every error path, and a
 * response without data, shows the cache alone. With no cache either, the pager gets its current
 * adapter and the adapter's first item becomes current.
 */
package app.splash;

import android.util.Pair;

import app.common.util.PackageUtils;
import app.theme.network.ApiClient;
import themestore.launch.ThemeStoreUtils;
import com.bralerix.plugin.manager.ResourceCache;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.ResourceList;
import com.bralerix.plugin.request.model.ResultData;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

class ThemeLoadCallback extends ApiClient.ApiCallback<ResultData<ResourceList>> {
    final ThemeStoreFragment fragment;

    ThemeLoadCallback(ThemeStoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<ResultData<ResourceList>> response, ResultData<ResourceList> data) {
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        if (data == null || data.getData() == null) {
            showCachedItems();
            return;
        }
        ResourceList resourceList = data.getData();
        List<Item> bannerResources = resourceList.banner_resource_list;
        List<Item> guessResources = resourceList.guess_resource_list;
        // Each flag records whether the server list was non-empty, so the cache only fills lists
        // that came back null or empty.
        boolean guessItemsLoaded = false;
        boolean bannerItemsLoaded = false;
        if (guessResources != null && guessResources.size() > 0) {
            guessItemsLoaded = true;
        }
        if (bannerResources != null && bannerResources.size() > 0) {
            bannerItemsLoaded = true;
        }
        if (guessItemsLoaded) {
            showGuessItems(guessResources);
        }
        if (bannerItemsLoaded) {
            showBannerItems(bannerResources);
        }
        // Both lists came from the server, so the cache is not read.
        if (guessItemsLoaded && bannerItemsLoaded) {
            return;
        }
        ResultData<ResourceList> cachedDataList = ResourceCache.loadCachedResources();
        if (cachedDataList != null && cachedDataList.getData() != null) {
            ResourceList cachedResources = cachedDataList.getData();
            if (!guessItemsLoaded) {
                guessResources = cachedResources.guess_resource_list;
                if (guessResources != null && guessResources.size() > 0) {
                    showGuessItems(guessResources);
                }
            }
            if (!bannerItemsLoaded) {
                bannerResources = cachedResources.banner_resource_list;
                if (bannerResources != null && bannerResources.size() > 0) {
                    showBannerItems(bannerResources);
                }
            }
        } else {
            // Without a cache the pager still gets its adapter; this depends on getItem(0)
            // returning an item.
            fragment.currentItem = fragment.previewAdapter.getItem(0);
            fragment.previewPager.setAdapter(fragment.previewAdapter);
        }
    }

    /**
     * Drops the first guess item when its package is already installed, then lets the fragment
     * remove other installed items before passing the list to the adapter; the list is changed in
     * place. With A, B, C where A is installed, the adapter gets at most B and C.
     */
    private void showGuessItems(List<Item> guessResources) {
        if (guessResources.size() > 0) {
            if (PackageUtils.isInstalled(fragment.getActivity(), guessResources.get(0).pkgName)) {
                guessResources.remove(0);
            }
        }
        fragment.removeInstalledItems(guessResources);
        fragment.adapter.setItems(guessResources);
    }

    /**
     * Stamps each item with its arrival index before installed items are removed, then inserts the
     * active preview and moves the pager to the index that insert returns. Items A, B, C get 0, 1,
     * 2; if B is removed, C keeps 2.
     */
    private void showBannerItems(List<Item> bannerResources) {
        // The click event logs an item's place in the list as it arrived.
        for (int i = 0; i < bannerResources.size(); i++) {
            bannerResources.get(i).mOriginPosition = i;
        }
        fragment.removeInstalledItems(bannerResources);
        Pair<List<Item>, Integer> bannerPair = ThemeStoreUtils.insertActivePreview(bannerResources);
        bannerResources = bannerPair.first;
        fragment.previewAdapter.setItems(bannerResources);
        fragment.previewPager.setAdapter(fragment.previewAdapter);
        // itemIndex is set before setCurrentItem, so when the pager reports this selection
        // PagePositionListener finds it equal to itemIndex and reports the page and both
        // neighbours.
        fragment.itemIndex = bannerPair.second;
        fragment.previewPager.setCurrentItem(fragment.itemIndex);
    }

    /**
     * Shows whichever cached guess and banner lists are non-empty, with the same adapter fallback
     * as onSuccess when there is no cache.
     */
    private void showCachedItems() {
        ResultData<ResourceList> cachedDataList = ResourceCache.loadCachedResources();
        if (cachedDataList != null && cachedDataList.getData() != null) {
            ResourceList resourceList = cachedDataList.getData();
            List<Item> bannerResources = resourceList.banner_resource_list;
            List<Item> guessResources = resourceList.guess_resource_list;
            if (guessResources != null && guessResources.size() > 0) {
                showGuessItems(guessResources);
            }
            if (bannerResources != null && bannerResources.size() > 0) {
                showBannerItems(bannerResources);
            }
        } else {
            fragment.currentItem = fragment.previewAdapter.getItem(0);
            fragment.previewPager.setAdapter(fragment.previewAdapter);
        }
    }

    @Override
    public void onUnauthorized(Response<ResultData<ResourceList>> response) {
        // Each error override keeps the base handling first, then falls back to the cache only
        // while the fragment is still attached.
        super.onUnauthorized(response);
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        showCachedItems();
    }

    @Override
    public void onErrorResponse(Response<ResultData<ResourceList>> response, ApiClient.ErrorResponse error, String msg) {
        super.onErrorResponse(response, error, msg);
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        showCachedItems();
    }

    @Override
    public void onServerError(Response<ResultData<ResourceList>> response, String msg) {
        super.onServerError(response, msg);
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        showCachedItems();
    }

    @Override
    public void onNetworkError(IOException e) {
        super.onNetworkError(e);
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        showCachedItems();
    }

    @Override
    public void onUnknownError(Throwable t) {
        super.onUnknownError(t);
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        showCachedItems();
    }
}
