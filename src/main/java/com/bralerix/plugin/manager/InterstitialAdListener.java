/*
 * Tracks one interstitial request: it records success or failure with timing in its AdUnitInfo,
 * sends tracking events, reports the result to the manager and forwards events to an optional
 * callback. A failed load is retried once through loadAdmobInterstitial, with the record's reload
 * count marking whether the retry has been used.
 */
package com.bralerix.plugin.manager;

import android.content.Context;

import app.ads.core.admob.AdCallback;
import app.ads.admob.AdProvider;
import app.ads.admob.AdUnitInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdListener extends AdListener {
    final AdManager adManager;
    final AdUnitInfo adRecord;
    final long startTime;
    final InterstitialAd interstitial;
    final AdCallback callback;
    final Context context;

    InterstitialAdListener(AdManager manager, AdUnitInfo record, long time, InterstitialAd ad, AdCallback cb, Context ctx) {
        adManager = manager;
        adRecord = record;
        startTime = time;
        interstitial = ad;
        callback = cb;
        context = ctx;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        adRecord.setState(false);
        adRecord.setDuration(System.currentTimeMillis() - startTime);
        adRecord.setAdType(AdProvider.Admob.name());

        // Failures and successes are both tracked as "load"; the record's state tells them apart.
        adManager.trackAdEvent("adIns", "load", adRecord);

        adManager.reportAdResult(adRecord);

        // First failure: count 0, so a reload starts and the count becomes 1; a second failure
        // sees 1, starts no reload and resets the count to 0 for the next cycle.
        if (adRecord.getReloadCount() == 0) {
            adManager.loadAdmobInterstitial(context, adRecord, callback);
            adRecord.setReloadCount(1);
        } else {
            adRecord.setReloadCount(0);
        }

        // The callback gets onAdReady on every failure, including one that started a retry.
        if (callback != null) {
            callback.onAdReady();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        adRecord.setState(true);
        adRecord.setAdType(AdProvider.Admob.name());
        adRecord.setDuration(System.currentTimeMillis() - startTime);
        // The loaded interstitial is stored in the record only on success.
        adRecord.setAd(interstitial);

        adManager.trackAdEvent("adIns", "load", adRecord);
        if (callback != null) {
            callback.onAdLoaded();
        }
        adManager.reportAdResult(adRecord);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (callback != null) {
            callback.onAdClicked();
        }
        adRecord.setState(true);
        adRecord.setAdType(AdProvider.Admob.name());
        adManager.trackAdEvent("adIns", "click", adRecord);
    }

    @Override
    public void onAdClosed() {
    }
}
