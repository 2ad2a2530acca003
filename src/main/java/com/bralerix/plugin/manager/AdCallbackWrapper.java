/*
 * Forwards ad events to an optional listener after recording the outcome in the static
 * AdManager.loadState, so that state is shared across all wrappers rather than kept per request.
 * Loading, loaded, failed and opened each set a state; clicks and closes pass through without
 * changing it.
 */
package com.bralerix.plugin.manager;

import app.ads.admob.AdListener2;

class AdCallbackWrapper extends AdListener2 {
    final AdManager adManager;
    final AdListener2 callback;

    AdCallbackWrapper(AdManager manager, AdListener2 listener) {
        adManager = manager;
        callback = listener;
    }

    @Override
    public void onAdFailed() {
        AdManager.loadState = AdManager.LoadState.FAILED;
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    @Override
    public void onAdClicked() {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public void onAdLoaded() {
        // The state is set before the callbacks run, so listeners that read AdManager.loadState
        // see LOADED.
        AdManager.loadState = AdManager.LoadState.LOADED;
        if (callback != null) {
            callback.onAdLoaded();
        }
        // The manager's adLoadedListener is notified after the wrapped callback, and only on a
        // successful load.
        if (adManager.adLoadedListener != null) {
            adManager.adLoadedListener.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        AdManager.loadState = AdManager.LoadState.SHOWED;
        if (callback != null) {
            callback.onAdOpened();
        }
    }

    @Override
    public void onAdLoading(boolean moreRetry) {
        AdManager.loadState = AdManager.LoadState.LOADING;
        if (callback != null) {
            callback.onAdLoading(moreRetry);
        }
    }

}
