/*
 * Handles the native ad load on the fallback unit id. On success it records the loaded state,
 * cancels the fragment's pending work and ad receiver, then navigates with that unit id. On
 * failure it only records the failed state.
 */
package app.splash;

import app.ads.admob.AdmobAdManager;
import com.bralerix.plugin.manager.AdManager;

class BannerLoadCallback implements AdmobAdManager.AdLoadCallback {
    final DefaultBannerCallback owner;
    /**
     * The unit id that was requested, handed to navigateWithAd when the ad arrives.
     */
    final String bannerUnitId;

    BannerLoadCallback(DefaultBannerCallback owner, String bannerUnitId) {
        this.owner = owner;
        this.bannerUnitId = bannerUnitId;
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoaded(Object nativeAd) {
        AdManager.loadState = AdManager.LoadState.LOADED;
        owner.fragment.cancelPending();
        owner.fragment.unregisterAdReceiver();
        owner.fragment.navigateWithAd(bannerUnitId);
    }

    @Override
    public void onFailed(String error) {
        AdManager.loadState = AdManager.LoadState.FAILED;
    }

    @Override
    public void onClosed() {
    }
}
