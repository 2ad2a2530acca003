/*
 * Stores a loaded app-install ad in the shared native-ad cache under adIndex and then tells the
 * optional callback. Under AdManager.cacheLock it either updates the holder already cached at that
 * index or creates and inserts a new one marked AD_LOADED.
 */
package com.bralerix.plugin.manager;

import app.ads.admob.AdListener2;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class AppInstallLoadListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AdManager adManager;
    final int adIndex;
    final String adKey;
    final AdListener2 callback;

    AppInstallLoadListener(AdManager manager, int index, String key, AdListener2 listener) {
        adManager = manager;
        adIndex = index;
        adKey = key;
        callback = listener;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        synchronized (AdManager.cacheLock) {
            AdManager.CachedNativeAd holder = AdManager.nativeAdCache.get(adIndex);
            if (holder != null) {
                holder.loadState = AdManager.NativeLoadState.AD_LOADED;
                holder.nativeAd = ad;
            } else {
                holder = adManager.new CachedNativeAd();
                holder.loadState = AdManager.NativeLoadState.AD_LOADED;
                holder.nativeAd = ad;
                // Removing first ensures the key holds no stale mapping before the new holder is
                // appended.
                AdManager.nativeAdCache.remove(adIndex);
                AdManager.nativeAdCache.append(adIndex, holder);
            }
        }
        // The callback runs after the lock is released, so it can read the cache.
        if (callback != null) {
            callback.onAdLoaded();
        }
    }
}
