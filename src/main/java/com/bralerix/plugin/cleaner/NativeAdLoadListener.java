package com.bralerix.plugin.cleaner;

import app.ads.admob.AdListener2;

import com.bralerix.plugin.manager.AdManager;

/**
 * Fallback listener: when the retry succeeds, the ad is taken from the owner's defaultPlacement.
 */
class NativeAdLoadListener extends AdListener2 
{
    final AdRequestListener owner;

    NativeAdLoadListener(AdRequestListener owner) 
    {
        this.owner = owner;
    }

    @Override
    public void onAdEnabledChanged(boolean enabled)
    {
        // ignore
    }

    /**
     * Callback if the ad succeeded
     */
    @Override
    public void onAdLoaded()
    {
        // takeNativeAd(defaultPlacement) is passed to showAd as is; this code does not check it for
        // null.
        owner.activity.showAd(AdManager.getInstance().takeNativeAd(owner.defaultPlacement));
    }

    /**
     * Callback if the ad failed to load
     */
    @Override
    public void onAdFailed()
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
