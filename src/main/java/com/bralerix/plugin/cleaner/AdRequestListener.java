package com.bralerix.plugin.cleaner;

import android.content.Context;

import app.ads.admob.AdListener2;

import com.bralerix.plugin.manager.AdManager;

/**
 * Waits for the adId ad; on failure it starts one native load for placement through
 * NativeAdLoadListener.
 */
class AdRequestListener extends AdListener2 
{
    final BaseAdActivity presenter;
    final int adId;
    final Context context;
    final int placement;

    AdRequestListener(BaseAdActivity presenter, int adId, Context context, int placement) 
    {
        this.presenter = presenter;
        this.adId = adId;
        this.context = context;
        this.placement = placement;
    }

    /**
     * Callback if the ad failed to load
     */
    @Override
    public void onAdFailed() 
    {
        // The final argument asks for one ad.
        AdManager.getInstance().loadNativeAd(context,
                                             placement,
                                             new NativeAdLoadListener(this),
                                             1);
    }

    /**
     * Callback if the ad succeeded
     */
    @Override
    public void onAdLoaded() 
    {
        // On success the ad is taken by adId, while the fallback takes it by placement.
        presenter.showAd(AdManager.getInstance().takeNativeAd(adId));
    }

    @Override
    public void onAdEnabledChanged(boolean enabled)
    {
        // ignore
    }

    /**
     * Callback if the ad was clicked
     */
    @Override
    public void onAdClicked()
    {
        // ignore
    }

    /**
     * Callback if the ad was closed
     */
    @Override
    public void onAdClosed()
    {
        // ignore
    }

    /**
     * Callback if the ad was opened
     */
    @Override
    public void onAdOpened()
    {
        // ignore
    }
}
