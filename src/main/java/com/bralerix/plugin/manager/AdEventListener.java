/*
 * Relays a native ad's events to an optional callback and keeps the shared native-ad cache in step
 * with them. A failed load or leaving the app drops the cache entry at adIndex under
 * AdManager.cacheLock.
 */
package com.bralerix.plugin.manager;

import app.ads.admob.AdListener2;

import com.google.android.gms.ads.AdListener;

class AdEventListener extends AdListener {
    final AdManager adManager;
    final AdListener2 callback;
    final int adIndex;

    AdEventListener(AdManager manager, AdListener2 listener, int index) {
        adManager = manager;
        callback = listener;
        adIndex = index;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (callback != null) {
            callback.onAdFailed();
        }
        synchronized (AdManager.cacheLock) {
            // Removing the entry means a later lookup at this index finds no ad.
            AdManager.nativeAdCache.remove(adIndex);
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        synchronized (AdManager.cacheLock) {
            AdManager.nativeAdCache.remove(adIndex);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        // An open is reported to the callback as a click.
        super.onAdOpened();
        if (callback != null) {
            callback.onAdClicked();
        }
    }
}
