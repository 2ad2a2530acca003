/*
 * Stores a loaded content ad in the shared native-ad cache under adIndex, notifies the optional
 * callback and writes a debug log line. Cache access happens under AdManager.cacheLock, and the
 * callback runs after the lock is released.
 */
package com.bralerix.plugin.manager;

import android.util.Log;

import app.ads.admob.AdListener2;

import com.google.android.gms.ads.formats.NativeContentAd;

class ContentAdLoadListener implements NativeContentAd.OnContentAdLoadedListener {
    final AdManager adManager;
    final int adIndex;
    final String adKey;
    final AdListener2 callback;
    final AdManager.CachedNativeAd adHolder;

    ContentAdLoadListener(AdManager manager, int index, String key, AdListener2 listener, AdManager.CachedNativeAd holder) {
        adManager = manager;
        adIndex = index;
        adKey = key;
        callback = listener;
        adHolder = holder;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        synchronized (AdManager.cacheLock) {
            // 创建本次请求加载到的广告对象
            AdManager.CachedNativeAd holder = AdManager.nativeAdCache.get(adIndex);
            // An existing holder is updated in place; otherwise a new AD_LOADED holder is made and
            // stored.
            if (holder != null) {
                holder.loadState = AdManager.NativeLoadState.AD_LOADED;
                holder.nativeAd = ad;
            } else {
                holder = adManager.new CachedNativeAd();
                holder.loadState = AdManager.NativeLoadState.AD_LOADED;
                holder.nativeAd = ad;
                AdManager.nativeAdCache.remove(adIndex);
                AdManager.nativeAdCache.append(adIndex, holder);
            }
        }
        if (callback != null) {
            callback.onAdLoaded();
        }
        // The log prints the holder given to the constructor, which is not necessarily the one
        // updated above.
        Log.d("AdManager", "onAppInstallAdLoaded(" + adKey + ") loader.mAdObj : " + adHolder.nativeAd);
    }
}
