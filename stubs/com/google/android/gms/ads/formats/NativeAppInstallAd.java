// Stand-in for Google Mobile Ads' NativeAppInstallAd: the app-install kind, which the stand-in never serves.
package com.google.android.gms.ads.formats;

/**
 * An ad for an app to install: headline, body, call to action and icon.
 */
public abstract class NativeAppInstallAd extends NativeAd {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract Image getIcon();

    /** Controls the ad's video; callers ignore the result. */
    public abstract Object getVideoController();

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
