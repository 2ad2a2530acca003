/*
 * Runs the app's interstitial, banner and native ads from one lazily created singleton. Static
 * SparseArrays keyed by AdPlacement ordinal hold per-placement AdUnitInfo records, remote-config
 * key names and a lock-guarded native-ad cache. Entry points first check the "noAd" preference,
 * the ADS_ENABLED flag and connectivity. They then hand loading to NativeAdManager or the Google
 * Mobile Ads classes, passing listener objects that call back into this manager. The static
 * loadState and adShowing fields carry the splash and interstitial lifecycle across calls, and
 * reportAdResult turns load results into local broadcasts.
 */
package com.bralerix.plugin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.core.admob.AdCallback;
import app.ads.admob.AdListener2;
import app.ads.admob.AdPlacement;
import app.ads.admob.AdProvider;
import app.ads.admob.AdStyle;
import app.ads.admob.AdUnitInfo;
import app.ads.admob.NativeAdManager;
import app.ads.core.FeatureFlags;
import stats.common.StatsParams;
import app.common.analytics.Analytics;
import app.common.util.AppLog;
import app.common.util.LanguageUtils;
import app.common.util.NetworkUtils;
import app.common.config.RemoteConfig;

import app.util.PreferenceCache;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.bralerix.plugin.activity.AdmobInterstitialActivity;

public class AdManager {

    /**
     * Created on the first getInstance call; the constructor captures the application context that
     * every preference, network, remote-config and broadcast call here uses.
     */
    private static AdManager instance;

    /**
     * One AdUnitInfo record per placement ordinal, shared by interstitials and banners. A record
     * is reused across loads, so its times counter keeps growing. Once a placement has a record,
     * showLoadedAd reports closes through the callback stored on it.
     */
    public static SparseArray<AdUnitInfo> interstitialAds = new SparseArray<>();
    /**
     * Exists only when NATIVE_THEME_ENABLED is set and is null otherwise; hasNativeAd,
     * takeNativeAd and loadAd check that flag before touching it. While a load runs, an entry
     * holds AD_LOADING and a null nativeAd.
     */
    static final SparseArray<CachedNativeAd> nativeAdCache
            = (FeatureFlags.NATIVE_THEME_ENABLED) ? new SparseArray<CachedNativeAd>() : null;
    /**
     * Every nativeAdCache read and write in this class holds this lock, so checking and replacing
     * an entry happen as one step.
     */
    static final Object cacheLock = new Object();

    /**
     * Remote-config key names for the Facebook unit of each placement, resolved by createAdData;
     * nothing in this class fills it.
     */
    public static SparseArray<String> fbAdUnitIds = new SparseArray<>();
    /**
     * Holds remote-config key names, not ad unit ids; resolveAdUnitId turns a key into the id at
     * request time.
     */
    public static SparseArray<String> adUnitIds = new SparseArray<>();
    /**
     * True while an interstitial counts as on screen; showAd clears it before trying again, and
     * showAdOrNotify returns it.
     */
    public static boolean adShowing;
    /**
     * resetState puts this back to UNDEFINED before each splash load; isIdle treats only LOADING
     * and LOADED as busy.
     */
    public static LoadState loadState = LoadState.UNDEFINED;
    public int defaultAdType = AdStyle.Integrated_ins.ordinal();
    OnAdLoadedListener adLoadedListener;
    /**
     * Flipped by each requestSplash call, so only every second call can start a load.
     */
    private boolean skipFirstRequest = false;
    /**
     * While false, loadBannerAd hides the AdView before the request and reports
     * onAdEnabledChanged(true).
     */
    boolean bannerVisible = false;
    private Context appContext;

    private AdManager() {
        appContext = App.getAppContext();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Lets loadNativeAd avoid a second request for an id whose placeholder entry is still
     * AD_LOADING; a finished or missing entry returns false.
     */
    private boolean isAdLoading(int adid) {
        synchronized (cacheLock) {
            CachedNativeAd cachedAd = nativeAdCache.get(adid);
            return cachedAd != null && cachedAd.loadState == NativeLoadState.AD_LOADING;
        }
    }

    /**
     * Accepts 0 through values().length - 1. With 30 placements, 29 passes, while 30 and -1 are
     * logged and rejected.
     */
    private boolean isValidAdUnit(int unit) {
        if (unit < 0 || unit >= AdPlacement.values().length) {
            AppLog.log("adUnit is invalid:" + unit + " ad size is:" + AdPlacement.values().length);
            return false;
        }
        return true;
    }

    /**
     * Both the compile-time ADS_ENABLED flag and a live connection are required, and the log line
     * records which of the two failed.
     */
    private boolean canShowAd() {
        boolean isAdEnabled = isAdEnabled();

        if (!isAdEnabled || !NetworkUtils.isConnected(appContext)) {
            AppLog.log("cannot show load ad due to : isShowAd:" + isAdEnabled + "is network connected:" + NetworkUtils.isConnected(appContext));
            return false;
        }
        return true;
    }

    private void resetState() {
        loadState = LoadState.UNDEFINED;
        adShowing = false;
    }

    /**
     * Registers key names that are later looked up in remote config. Several placements share a
     * key: Native_Boosting and Native_Battery_Boosting both map to
     * "admob_native_id_notificationbar". Until this runs, getAdUnitId and createAdData find no key
     * and resolve the ids to null.
     */
    public void initAdUnitIds() {
        adUnitIds.put(AdPlacement.Ins_splash.ordinal(),
                "banner_ad_unit_id_default");
        adUnitIds.put(AdPlacement.Ins_active.ordinal(),
                "banner_ad_unit_id_interstitial");
        adUnitIds.put(AdPlacement.Banner_main.ordinal(),
                "banner_ad_unit_id_banner");
        adUnitIds.put(AdPlacement.Banner_main_default.ordinal(),
                "banner_ad_unit_id_banner_default");
        if (FeatureFlags.NATIVE_THEME_ENABLED) {
            adUnitIds.put(AdPlacement.Native_Theme_Apply.ordinal(),
                    "admob_native_id_theme_apply");
            adUnitIds.put(AdPlacement.Native_Theme_Apply_Default.ordinal(),
                    "admob_native_id_theme_apply_default");
        }
        adUnitIds.put(AdPlacement.Native_Guide_Exit.ordinal(),
                "admob_native_id_exit_guide");
        adUnitIds.put(AdPlacement.Native_Guide_Exit_Default.ordinal(),
                "admob_native_id_exit_guide_default");
        adUnitIds.put(AdPlacement.Native_Boosting.ordinal(),
                "admob_native_id_notificationbar");
        adUnitIds.put(AdPlacement.Native_Boosting_Default.ordinal(),
                "admob_native_id_notificationbar_default");
        adUnitIds.put(AdPlacement.Native_Boost_done.ordinal(),
                "admob_native_id_notificationbar_done");
        adUnitIds.put(AdPlacement.Native_Boost_done_Default.ordinal(),
                "admob_native_id_notificationbar_done_default");
        adUnitIds.put(AdPlacement.Native_Battery_Boosting.ordinal(),
                "admob_native_id_notificationbar");
        adUnitIds.put(AdPlacement.Native_Battery_Boosting_Default.ordinal(),
                "admob_native_id_notificationbar_default");
        adUnitIds.put(AdPlacement.Native_Battery_Boost_done.ordinal(),
                "admob_native_id_notificationbar_done");
        adUnitIds.put(AdPlacement.Native_Battery_Boost_done_Default.ordinal(),
                "admob_native_id_notificationbar_done_default");
        adUnitIds.put(AdPlacement.Native_Theme_Store_Splash.ordinal(),
                "admob_native_id_theme_store_splash");
        adUnitIds.put(AdPlacement.Native_Theme_Store_Splash_Default.ordinal(),
                "admob_native_id_theme_store_splash_default");
        adUnitIds.put(AdPlacement.Native_Theme_Store_Detail.ordinal(),
                "admob_native_id_theme_store_detail");
        adUnitIds.put(AdPlacement.Native_Theme_Store_Detail_Default.ordinal(),
                "admob_native_id_theme_store_detail_default");
        adUnitIds.put(AdPlacement.Native_Try_Out_KB_Boosting.ordinal(),
                "admob_native_id_try_out_kb_boosting");
        adUnitIds.put(AdPlacement.Native_Try_Out_KB_Boosting_Default.ordinal(),
                "admob_native_id_try_out_kb_boosting_default");
        adUnitIds.put(AdPlacement.Native_Try_Out_KB_Boost_done.ordinal(),
                "admob_native_id_try_out_kb_boost_done");
        adUnitIds.put(AdPlacement.Native_Try_Out_KB_Boost_done_Default.ordinal(),
                "admob_native_id_try_out_kb_boost_done_default");
    }

    /**
     * Returns whether we have a valid NativeAd to return.
     */
    public final boolean hasNativeAd(int adid) {
        // Only a finished ad counts. An entry that is still AD_LOADING has a null nativeAd and
        // returns false, as does every id while NATIVE_THEME_ENABLED is off.
        synchronized (cacheLock) {
            CachedNativeAd cachedAd =
                    FeatureFlags.NATIVE_THEME_ENABLED ? nativeAdCache.get(adid) : null;
            return cachedAd != null && cachedAd.nativeAd != null;
        }
    }

    public boolean isAdEnabled() {
        return FeatureFlags.ADS_ENABLED;
    }

    /**
     * UNDEFINED, SHOWED and FAILED all count as idle, so a shown splash does not block the next
     * requestSplash load.
     */
    public boolean isIdle() {
        return loadState != LoadState.LOADING && loadState != LoadState.LOADED;
    }

    /**
     * Builds a fresh record whose adUnitId is the placement's enum name, not a network id.
     * showLoadedAd and reportAdResult compare against that name. The provider ids come from remote
     * config and are null when no key is registered. The type starts as Facebook and is
     * overwritten with Admob by loadAdmobInterstitial. Returns null for an out-of-range placement.
     */
    public static AdUnitInfo createAdData(int adUnit) {
        if (adUnit < 0 || adUnit >= AdPlacement.values().length) {
            return null;
        }
        AdUnitInfo adUnitInfo = new AdUnitInfo();
        adUnitInfo.setAdUnitId(AdPlacement.values()[adUnit].name());
        String fbAdUnitId = resolveAdUnitId(fbAdUnitIds.get(adUnit));
        adUnitInfo.setFbAdUnitId(fbAdUnitId);
        String adMobAdUnitId = resolveAdUnitId(adUnitIds.get(adUnit));
        adUnitInfo.setAdMobAdUnitId(adMobAdUnitId);
        adUnitInfo.setAdType(AdProvider.Facebook.name());
        return adUnitInfo;
    }

    public boolean isLoadedAndNotShowing() {
        return loadState == LoadState.LOADED && !adShowing;
    }

    /**
     * Preloads an interstitial, but does not display it until {@link #showAd} is called.
     */
    public void preloadInterstitial(int adUnit, final AdListener2 listener) {
        AppLog.log("adUnit:" + AdPlacement.values()[adUnit].name());
        if (!canShowAd() || !isValidAdUnit(adUnit)) {
            return;
        }
        // The "noAd" preference defaults to false; when set it turns off all loading here.
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return;
        }
        AdUnitInfo data = null;
        // An existing record is reused so its times counter carries over. A new one starts at 0,
        // and loadAdmobInterstitial raises it to 1 on the first request.
        if (interstitialAds.get(adUnit) != null) {
            data = interstitialAds.get(adUnit);
        } else {
            data = createAdData(adUnit);
        }
        if (data != null) {
            if (interstitialAds.get(adUnit) == null) {
                data.setTimes(0);
            }
            interstitialAds.put(adUnit, data);
            loadAdmobInterstitial(appContext, data, listener);
        }
    }

    /**
     * Returns null when no key is registered for the placement, because resolveAdUnitId
     * short-circuits on an empty key.
     */
    public String getAdUnitId(int unit) {
        return resolveAdUnitId(adUnitIds.get(unit));
    }

    /**
     * True while skipFirstRequest is false, which means the next requestSplash call will only arm
     * the toggle and return false.
     */
    public boolean shouldRequest() {
        return !skipFirstRequest;
    }

    public boolean isLoading() {
        return loadState == LoadState.LOADING;
    }

    /**
     * A null or empty key returns null without asking remote config.
     */
    public static String resolveAdUnitId(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return RemoteConfig.getString(getInstance().appContext, key);
    }

    /**
     * The placement is only validated; the load always goes through NativeAdManager.loadSplashAd,
     * whatever adUnit names.
     */
    public void loadAndNotify(int adUnit, final AdListener2 listener) {
        AppLog.log("adUnit:" + AdPlacement.values()[adUnit].name());
        if (!canShowAd() || !isValidAdUnit(adUnit)) {
            return;
        }
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return;
        }
        NativeAdManager.loadSplashAd(listener);
    }

    /**
     * Taking an ad removes its entry, so the same ad can be taken only once. An entry still
     * loading has a null ad and is left in place, so its pending load is not restarted.
     */
    public final NativeAd takeNativeAd(int adUnit) {
        if (FeatureFlags.NATIVE_THEME_ENABLED) {
            synchronized (cacheLock) {
                CachedNativeAd cachedAd = nativeAdCache.get(adUnit);
                if (cachedAd == null) {
                    return null;
                }

                NativeAd ad = cachedAd.nativeAd;
                if (ad != null) {
                    nativeAdCache.remove(adUnit);
                }
                return ad;
            }
        }
        return null;
    }

    /**
     * Ignores every other call; otherwise starts a splash load when nothing is loading or loaded.
     */
    public boolean requestSplash(final AdListener2 listener) {
        // Trace: skipFirstRequest false sets it true and returns false. The next call sets it
        // false and loads if idle, returning true. A third call behaves like the first again.
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return false;
        }
        if (!skipFirstRequest) {
            skipFirstRequest = true;
            return false;
        }
        skipFirstRequest = false;
        if (isIdle()) {
            showSplash(listener);
            return true;
        }
        return false;
    }

    public void loadAd(Context context, int adid, final AdListener2 listener) {
        if (!FeatureFlags.NATIVE_THEME_ENABLED) {
            return;
        }
        // Native loads started from here always use priority 3.
        loadNativeAd(context, adid, listener, 3);
    }

    public boolean showInterstitialAd(AdCallback adCallback, boolean isBrand) {
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return false;
        }

        boolean canShow = canShowAd();
        if (!canShow) {
            adShowing = false;
            if (null != adCallback) {
                adCallback.onAdClosed();
            }
            return false;
        }
        // NativeAdManager's own interstitial is tried first, in its brand or plain form.
        if (!adShowing) {
            if (isBrand) {
                adShowing = NativeAdManager.showBrandInterstitial(appContext);
            } else {
                adShowing = NativeAdManager.showInterstitial(appContext);
            }
            // Falls back to the cached splash interstitial; true means that one was shown.
            if (adShowing) {
                // SHOWED is still idle for isIdle, so a later requestSplash can load again.
                loadState = LoadState.SHOWED;
                return true;
            } else {
                return showLoadedAd(AdPlacement.Ins_splash.ordinal(), adCallback, isBrand);
            }
        } else {
            // An ad already counts as showing: the caller is told it closed, and the flag is
            // cleared so the next call can try again.
            AppLog.log("cannot show load ad due to : isShowAd: false");
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
            adShowing = false;
            return false;
        }
    }

    /**
     * Checks run in this order: noAd, ads enabled and online, valid id, an already cached ad, then
     * a load in progress. A cached ad answers onAdLoaded at once without a request. A load in
     * progress returns without any callback to this listener.
     */
    public void loadNativeAd(Context context, int adid, final AdListener2 adListener, int priority) {
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return;
        }
        if (!canShowAd() || !isValidAdUnit(adid)) {
            return;
        }
        if (hasNativeAd(adid)) {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            return;
        }
        if (isAdLoading(adid)) {
            return;
        }
        // The AD_LOADING placeholder is stored before the request starts, so a second call for the
        // same id stops at isAdLoading.
        final CachedNativeAd cachedAd = new CachedNativeAd();
        cachedAd.loadState = NativeLoadState.AD_LOADING;
        cachedAd.nativeAd = null;

        synchronized (cacheLock) {
            // Removing first means the new placeholder replaces any earlier entry for this id.
            nativeAdCache.remove(adid);
            nativeAdCache.append(adid, cachedAd);
        }
        String adUnitId = AdManager.getInstance().getAdUnitId(adid);

        // Only the content-ad listener is given the placeholder entry.
        AppInstallLoadListener appInstallAdListener = new AppInstallLoadListener(this, adid, adUnitId, adListener);
        ContentAdLoadListener contentAdListener = new ContentAdLoadListener(this, adid, adUnitId, adListener, cachedAd);
        AdEventListener adEventListener = new AdEventListener(this, adListener, adid);

        NativeAdManager.buildAndLoad(context, adUnitId, appInstallAdListener, contentAdListener,
                adEventListener, priority);

    }

    public boolean hasInterstitialLoaded(int adUnit) {
        if (!isValidAdUnit(adUnit)) {
            return false;
        }

        AdUnitInfo data = interstitialAds.get(adUnit);
        if (data == null) {
            return false;
        }
        // True only when the stored ad is a Google InterstitialAd that reports itself loaded.
        return data != null && data.getAd() != null && data.getAd() instanceof InterstitialAd
                && ((InterstitialAd) data.getAd()).isLoaded();
    }

    /**
     * Shows the ad, tells the stored callback onAdOpened, marks the record successful, logs an
     * impression and starts the next load. A null ad or any exception instead sends onAdClosed and
     * returns false.
     */
    private boolean showAdmobInterstitial(AdUnitInfo data) {
        try {
            AppLog.log(data.getAdUnitId());
            InterstitialAd ad = (InterstitialAd) data.getAd();
            if (ad != null) {
                ad.setAdListener(new AdClosedListener(this, data));
                ad.show();

                if (null != data.getCallback()) {
                    data.getCallback().onAdOpened();
                }
                data.setState(true);
                data.setAdType(AdProvider.Admob.name());
                trackAdEvent("adIns", "impression", data);
                // Reloading into the same record right after showing keeps a fresh ad ready and
                // raises times by one, for example from 1 to 2.
                loadAdmobInterstitial(appContext, data, data.getCallback());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != data.getCallback()) {
            data.getCallback().onAdClosed();
        }

        return false;
    }

    public boolean showNativeInterstitial(int adid, Context context, AdCallback callback) {
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return false;
        }
        if (!FeatureFlags.NATIVE_THEME_ENABLED) {
            return false;
        }
        if (!canShowAd()) {
            if (null != callback) {
                callback.onAdClosed();
            }
            return false;
        }
        // Without a cached ad this returns false and does not call the callback.
        if (hasNativeAd(adid)) {
            Bundle data = new Bundle();
            Intent intent = new Intent(context, AdmobInterstitialActivity.class);
            data.putInt("EXTRA_KEY_NATIVE_AD_ID", adid);
            // NEW_TASK is needed because the context may not be an Activity, and Android requires
            // it when starting an activity from one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(data);
            context.startActivity(intent);
            return true;
        }

        return false;
    }

    /**
     * Unlike showNativeInterstitial, there is no NATIVE_THEME_ENABLED check here; hasNativeAd
     * answers false while the flag is off.
     */
    public boolean showNativeInterstitialForResult(int adid, Activity activity, AdCallback callback, int reqCode) {
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return false;
        }
        if (!canShowAd()) {
            if (null != callback) {
                callback.onAdClosed();
            }
            return false;
        }
        if (hasNativeAd(adid)) {
            Bundle data = new Bundle();
            Intent intent = new Intent(activity, AdmobInterstitialActivity.class);
            data.putInt("EXTRA_KEY_NATIVE_AD_ID", adid);
            // No NEW_TASK flag here, because the activity is started from an Activity to get a
            // result back.
            intent.putExtras(data);
            activity.startActivityForResult(intent, reqCode);
            return true;
        }

        return false;
    }

    public void showSplash(final AdListener2 listener) {
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return;
        }
        // State is reset before the load, so isIdle reads true until the wrapper reports progress.
        resetState();
        AdCallbackWrapper wrapper = new AdCallbackWrapper(this, listener);
        loadAndNotify(AdPlacement.Ins_splash.ordinal(),
                wrapper);
    }

    public boolean showAd(final AdCallback callback, boolean isBrand) {
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return false;
        }
        // Clearing the flag first keeps showInterstitialAd out of its already-showing branch.
        adShowing = false;
        return showInterstitialAd(callback, isBrand);
    }

    /**
     * The return value is adShowing. showLoadedAd updates it only for Ins_active, Ins_splash and
     * Ins_back records, so other placements return whatever the flag held before.
     */
    public boolean showAdOrNotify(int adunit, final AdListener2 listener, boolean isOnForeground) {
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return false;
        }
        boolean canShow = canShowAd();
        if (!canShow) {
            adShowing = false;
            if (null != listener) {
                listener.onAdClosed();
            }
            return adShowing;
        }
        // Only the splash placement is blocked while another ad is showing; the listener hears a
        // close and the flag is cleared.
        if (adShowing && adunit == AdPlacement.Ins_splash.ordinal()) {
            AppLog.log("cannot show load ad due to : isShowAd: false");
            if (listener != null) {
                listener.onAdClosed();
            }
            adShowing = false;
        } else if (!showLoadedAd(adunit, listener, isOnForeground)
                && interstitialAds.get(adunit) == null && listener != null) {
            // With a stored entry, showLoadedAd has already told the listener of the close.
            listener.onAdClosed();
        }
        return adShowing;
    }

    public void loadBannerAd(int adUnit, AdView adView, final AdCallback callback) {
        if (!canShowAd() || !isValidAdUnit(adUnit) || adView == null) {
            return;
        }
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return;
        }
        AppLog.log(AdPlacement.values()[adUnit].name());
        // Banners reuse the interstitial record map, so a banner placement's times counter starts
        // at 0 only the first time.
        AdUnitInfo data = interstitialAds.get(adUnit) != null ? interstitialAds.get(adUnit) : createAdData(adUnit);
        boolean hasCallback = callback != null;
        if (data == null) {
            return;
        }
        // Without a resolved AdMob id no request is made and the callback hears nothing.
        if (TextUtils.isEmpty(data.getAdMobAdUnitId())) {
            return;
        }

        if (interstitialAds.get(adUnit) == null) {
            data.setTimes(0);
        }

        interstitialAds.put(adUnit, data);

        // Stays hidden while bannerVisible is false.
        if (!bannerVisible) {
            adView.setVisibility(View.GONE);
        }
        // The size and unit id are set before loadAd, as the Google Mobile Ads AdView requires.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(data.getAdMobAdUnitId());
        final long startTime = System.currentTimeMillis();
        adView.setAdListener(new BannerAdListener(this, data, hasCallback, callback, startTime, adView));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("504866E3802D7F7E2CE7F3194094A892");
        adView.loadAd(adRequestBuilder.build());
        if (hasCallback) {
            // Reports true while the banner is kept hidden.
            callback.onAdEnabledChanged(!bannerVisible);
        }
    }

    /**
     * just load admob  ad only
     */
    public void loadAdmobInterstitial(Context context, AdUnitInfo data, final AdCallback callback) {
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return;
        }
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getAdMobAdUnitId())) {
            AppLog.log("getAdmobAdUnitId is null");
            return;
        }
        data.setAdType(AdProvider.Admob.name());
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(data.getAdMobAdUnitId());
        final long startTime = System.currentTimeMillis();
        interstitialAd.setAdListener(new InterstitialAdListener(this, data, startTime,
                interstitialAd, callback, context));
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        interstitialAd.loadAd(adRequest);
        data.setTimes(data.getTimes() + 1);
        if (callback != null) {
            callback.onAdEnabledChanged(true);
        }
    }

    public boolean showLoadedAd(int adUnit, AdCallback callback, boolean
            isOnForeground) {
        if (!isValidAdUnit(adUnit)) {
            return false;
        }
        if (PreferenceCache.getBoolean(appContext, "noAd", false)) {
            return false;
        }
        AdUnitInfo data = interstitialAds.get(adUnit);
        if (data == null) {
            AppLog.log("cannot show ad since ad is null");
            adShowing = false;
            return false;
        }
        // The callback is stored on the record before any checks, so both the listener set in
        // showAdmobInterstitial and the not-loaded path use this caller's callback.
        data.setCallback(callback);
        if (data != null && data.getAd() != null && data.getAd() instanceof InterstitialAd) {
            if (((InterstitialAd) data.getAd()).isLoaded()) {
                AppLog.log("show admob ad");

                // For these three placements the result is also kept in adShowing; other
                // placements return it without touching the flag.
                if (data.getAdUnitId().equalsIgnoreCase(AdPlacement.Ins_active.name())
                        || data.getAdUnitId().equalsIgnoreCase(AdPlacement.Ins_splash.name())
                        || data.getAdUnitId().equalsIgnoreCase(AdPlacement.Ins_back.name())) {
                    adShowing = showAdmobInterstitial(data);
                    return adShowing;
                }
                return showAdmobInterstitial(data);
            }
        }
        // A record with no loaded ad still tells its callback the ad closed, so callers do not
        // wait.
        if (data.getCallback() != null) {
            data.getCallback().onAdClosed();
        }
        return false;
    }

    /**
     * Numeric and boolean fields are sent as strings, and the same record is written to the debug
     * log.
     */
    public void trackAdEvent(String layer, String item, AdUnitInfo unitInfo) {
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("lan", LanguageUtils.getLanguage(appContext));
        eventParams.put("duration", "" + unitInfo.getDuration());
        eventParams.put("state", "" + unitInfo.isState());
        eventParams.put("times", "" + unitInfo.getTimes());
        eventParams.put("adType", unitInfo.getAdType());
        eventParams.put("ad_unit",unitInfo.getAdUnitId());
        eventParams.put("reload_count", "" + unitInfo.getReloadCount());
        Analytics.logEvent(appContext, layer, item, eventParams);
        AppLog.debug("layout:" + layer + "\nitem" + item + "\n" + unitInfo.toString());
    }

    /**
     * For the splash record, a broadcast fires only for the first load (times 1) or a second load
     * with a nonzero reload count. Example: times 1 with state true sends "ad_loaded"; times 2
     * with reloadCount 0 sends nothing. For Native_recommend, only a success is broadcast.
     */
    void reportAdResult(AdUnitInfo unitInfo) {
        if (AdPlacement.Ins_splash.name().equals(unitInfo.getAdUnitId())) {
            if (unitInfo.getTimes() == 1
                    || unitInfo.getTimes() == 2 && unitInfo.getReloadCount() != 0) {
                if (unitInfo.isState()) {
                    broadcastAction("ad_loaded");
                } else {
                    broadcastAction("ad_failed_to_load");
                }
            }
        } else if (AdPlacement.Native_recommend.name().equals(unitInfo.getAdUnitId())) {
            if (unitInfo.isState()) {
                broadcastAction("com.bralerix.plugin.ad_load_success");
            }
        }
    }

    /**
     * LocalBroadcastManager delivers only to receivers inside this process.
     */
    public void broadcastAction(String action) {
        AppLog.log(action);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(action));
    }


    public void setAdLoadedListener(OnAdLoadedListener adLoadedListener) {
        this.adLoadedListener = adLoadedListener;
    }

    public enum LoadState {
        UNDEFINED,
        LOADING,
        LOADED,
        SHOWED,
        FAILED
    }

    /**
     * Only AD_LOADING is assigned in this class; a finished ad is recognised by a non-null
     * nativeAd.
     */
    public enum NativeLoadState {
        AD_LOADING,
        AD_LOADED,
    }

    public interface OnAdLoadedListener {
        void onAdLoaded();
    }

    /**
     * An inner, non-static class, so each entry keeps a reference to the AdManager that made it.
     */
    class CachedNativeAd {
        NativeAd nativeAd = null;
        NativeLoadState loadState = null;
    }

}
