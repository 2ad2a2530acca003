// Stand-in for Google Mobile Ads' AdListener: the events an ad request reports, all empty by default.
package com.google.android.gms.ads;

/**
 * Receives the outcome of a load and the later life of the ad; subclasses override what they need.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
