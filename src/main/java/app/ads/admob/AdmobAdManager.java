package app.ads.admob;

import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.activity.AdmobInterstitialActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows ads by ad unit id: native ads kept until showNativeAd shows them on the
 * full-screen ad page, interstitials kept until showInterstitial shows them.
 */
public class AdmobAdManager {
    private static AdmobAdManager instance;
    /**
     * One ad per unit id: a second load of the same id replaces the ad kept before.
     */
    private final Map<String, NativeAd> nativeAds = new HashMap<>();
    /**
     * The entry is put before loading starts, so it can hold an ad that is still loading or that
     * failed.
     */
    private final Map<String, InterstitialAd> interstitials = new HashMap<>();

    public static AdmobAdManager getInstance() {
        if (instance == null) {
            instance = new AdmobAdManager();
        }
        return instance;
    }

    /**
     * Outcome of one load by unit id.
     */
    public interface AdLoadCallback {
        void onLoaded(Object ad);

        void onFailed(String reason);

        void onLoading();

        void onClosed();
    }

    /** Loads a native ad of unitId; a loaded ad is kept under that id for showNativeAd. */
    public void loadNativeAd(Context context, String placement, final String unitId,
                             final AdLoadCallback callback, boolean flag) {
        // Reported before the loader exists, so callers hear it even when loading fails at once.
        callback.onLoading();
        // Content ads and app-install ads both end in onNativeLoaded under the same unit id.
        NativeAdManager.createLoader(context, unitId,
                ad -> onNativeLoaded(unitId, ad, callback),
                ad -> onNativeLoaded(unitId, ad, callback),
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        callback.onFailed("error code " + errorCode);
                    }
                });
    }

    /**
     * The ad is kept before the callback runs, so a callback that calls showNativeAd finds it.
     */
    private void onNativeLoaded(String unitId, NativeAd ad, AdLoadCallback callback) {
        nativeAds.put(unitId, ad);
        callback.onLoaded(ad);
    }

    /**
     * Hands the native ad of unitId to NativeAdManager and opens the full-screen ad page on it.
     * Returns false when no ad of that id is loaded; each ad is shown once.
     */
    public boolean showNativeAd(Context context, String unitId, boolean flag, String packageName) {
        // remove, not get: after one show a second call returns false until the next load.
        NativeAd ad = nativeAds.remove(unitId);
        if (ad == null) {
            return false;
        }
        // The ad reaches the page through NativeAdManager's field; the intent carries no extra.
        NativeAdManager.getInstance().mNativeAd = ad;
        Intent intent = new Intent(context, AdmobInterstitialActivity.class);
        // The context may not be an activity, and starting an activity from such a context needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Loads an interstitial of unitId; the callback also hears when it is closed. */
    public void preloadInterstitialAd(Context context, String source, String unitId, boolean flag,
                                      final AdLoadCallback callback) {
        final InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(unitId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.onFailed("error code " + errorCode);
            }

            @Override
            public void onAdClosed() {
                callback.onClosed();
            }
        });
        // Replaces any earlier interstitial of this id, including one that was loaded but never
        // shown.
        interstitials.put(unitId, ad);
        callback.onLoading();
        ad.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the loaded interstitial of unitId; false when none is loaded. */
    public boolean showInterstitial(String unitId) {
        InterstitialAd ad = interstitials.get(unitId);
        // isLoaded keeps an entry whose load is pending or failed from being shown.
        if (ad == null || !ad.isLoaded()) {
            return false;
        }
        ad.show();
        return true;
    }
}
