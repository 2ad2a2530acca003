/*
 * Records the outcome of one banner load in its AdUnitInfo, sends a tracking event and forwards
 * the result to an optional callback. Durations are measured from startTime, given when the
 * listener is built. A successful load also makes the banner view visible and sets the manager's
 * bannerVisible flag.
 */
package com.bralerix.plugin.manager;

import android.view.View;

import app.ads.core.admob.AdCallback;
import app.ads.admob.AdProvider;
import app.ads.admob.AdUnitInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerAdListener extends AdListener {
    final AdManager adManager;
    final AdUnitInfo adRecord;
    /**
     * Guards each callback use; the callback itself is not null-checked.
     */
    final boolean hasCallback;
    final AdCallback callback;
    final long startTime;
    final AdView adView;

    BannerAdListener(AdManager manager, AdUnitInfo record, boolean hasCb, AdCallback cb, long time, AdView view) {
        adManager = manager;
        adRecord = record;
        hasCallback = hasCb;
        callback = cb;
        startTime = time;
        adView = view;
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {
        super.onAdFailedToLoad(errorCode);

        adRecord.setState(false);

        adRecord.setDuration(System.currentTimeMillis() - startTime);
        adRecord.setAdType(AdProvider.Admob.name());
        adManager.trackAdEvent("adBanner", "load", adRecord);

        // A failure is reported to the callback as onAdReady, not as a failure.
        if (hasCallback) {
            callback.onAdReady();
        }

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adRecord.setState(true);
        adRecord.setAdType(AdProvider.Admob.name());
        adRecord.setDuration(System.currentTimeMillis() - startTime);
        adManager.trackAdEvent("adBanner", "impression", adRecord);

        if (adView.getVisibility() != View.VISIBLE) {
            adView.setVisibility(View.VISIBLE);
        }
        // Set only on a successful load.
        adManager.bannerVisible = true;
        if (hasCallback) {
            callback.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        adRecord.setState(true);
        adRecord.setAdType(AdProvider.Admob.name());
        // An opened banner is tracked as a click and reported to the callback as onAdClicked.
        adManager.trackAdEvent("adBanner", "click", adRecord);

        if (hasCallback) {
            callback.onAdClicked();
        }

    }
}
