package app.ads.admob;

import android.content.Context;

import com.bralerix.plugin.manager.AdManager;
import com.google.android.gms.ads.AdListener;

/**
 * When the splash native ad fails, tells the listener and falls back to the splash interstitial,
 * as NativeAdManager.loadSplashAd does when there is no native unit id.
 */
class FallbackAdListener extends AdListener {
    final AdListener2 listener;

    /**
     * owner and context are not kept; only the listener is used.
     */
    FallbackAdListener(NativeAdManager owner, AdListener2 listener, Context context) {
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The failure is reported first, then the same listener is handed to the interstitial
        // load.
        listener.onAdFailed();
        AdManager.getInstance().preloadInterstitial(AdPlacement.Ins_splash.ordinal(), listener);
    }
}
