/*
 * Listener for one native ad request made by a detail activity. When an ad loads, it takes the
 * native ad for its placement. If that ad is an app-install or content ad with a non-empty
 * headline, it builds the matching view, puts it first in the activity's ad container and calls
 * onAdAttached. On failure it may ask the activity for another request on the default placement.
 * Open, close, click and enabled-change events are ignored.
 */
package com.bralerix.plugin.themestore.activity;

import android.content.Context;
import android.text.TextUtils;

import app.ads.admob.AdListener2;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.bralerix.plugin.manager.AdManager;

class NativeAdListener extends AdListener2 {
    final ThemeDetailBaseActivity activity;
    /**
     * When true, onAdLoaded does nothing, and the value is passed on unchanged to the fallback
     * request.
     */
    final boolean loadedFlag;
    final int placementId;
    final boolean reloadOnFail;
    final Context context;

    NativeAdListener(ThemeDetailBaseActivity activity, boolean loadedFlag, int placementId, boolean reloadOnFail, Context context) {
        this.activity = activity;
        this.loadedFlag = loadedFlag;
        this.placementId = placementId;
        this.reloadOnFail = reloadOnFail;
        this.context = context;
    }

    @Override
    public void onAdFailed() {
        // The fallback request uses getDefaultPlacementId and passes false as its last flag.
        if (reloadOnFail) {
            activity.requestAd(context, activity.getDefaultPlacementId(), loadedFlag, false);
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdEnabledChanged(boolean enabled) {

    }

    @Override
    public void onAdLoaded() {
        if (!loadedFlag) {
            // Stored on the activity before the type and headline checks, so nativeAd stays set
            // even when no view gets built.
            activity.nativeAd = AdManager.getInstance().takeNativeAd(placementId);
            if (activity.nativeAd != null) {
                if (activity.nativeAd instanceof NativeAppInstallAd) {
                    NativeAppInstallAd appInstallAd = (NativeAppInstallAd) activity.nativeAd;
                    if (!TextUtils.isEmpty(appInstallAd.getHeadline())) {
                        activity.adView = activity.createAppInstallAdView(appInstallAd);
                        activity.adContainer.addView(activity.adView, 0);
                        activity.onAdAttached();
                    }
                } else if (activity.nativeAd instanceof NativeContentAd) {
                    NativeContentAd contentAd = (NativeContentAd) activity.nativeAd;
                    if (!TextUtils.isEmpty(contentAd.getHeadline())) {
                        activity.adView = activity.createContentAdView(contentAd);
                        activity.adContainer.addView(activity.adView, 0);
                        activity.onAdAttached();
                    }
                }
            }
        }
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {

    }
}
