package com.bralerix.plugin.cleaner;

import android.content.Context;

import app.ads.admob.AdListener2;

import com.bralerix.plugin.manager.AdManager;

/**
 * Waits for the placement's ad; on failure it starts one native load for defaultPlacement through
 * NativeAdLoadListener.
 */
class AdRequestListener extends AdListener2 
{
    final BaseAdActivity activity;
    final int placement;
    final Context context;
    final int defaultPlacement;

    AdRequestListener(BaseAdActivity activity, int placement, Context context, int defaultPlacement) 
    {
        this.activity = activity;
        this.placement = placement;
        this.context = context;
        this.defaultPlacement = defaultPlacement;
    }

    /**
     * Callback if the ad failed to load
     */
    @Override
    public void onAdFailed() 
    {
        // The final argument asks for one ad.
        AdManager.getInstance().loadNativeAd(context,
                                             defaultPlacement,
                                             new NativeAdLoadListener(this),
                                             1);
    }

    /**
     * Callback if the ad succeeded
     */
    @Override
    public void onAdLoaded() 
    {
        // On success the ad is taken by placement, while the fallback takes it by defaultPlacement.
        activity.showAd(AdManager.getInstance().takeNativeAd(placement));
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
