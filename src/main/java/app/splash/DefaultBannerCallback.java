/*
 * Listens to the chained banner load. A load records the state, cancels the fragment's pending
 * work and navigates with the returned unit id. A failure retries once with the default unit id
 * from resources, and BannerLoadCallback handles that result.
 */
package app.splash;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;

import app.ads.admob.AdChainLoader;
import app.ads.admob.AdmobAdManager;

class DefaultBannerCallback implements AdChainLoader.LoadListener {
	final SplashFragment fragment;

	DefaultBannerCallback(SplashFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoaded(Object nativeAd, final String bannerUnitId) {
		AdManager.loadState = AdManager.LoadState.LOADED;
		fragment.cancelPending();
		fragment.unregisterAdReceiver();
		fragment.navigateWithAd(bannerUnitId);
	}

	@Override
	public void onFailed(String error) {
		final String defaultUnitId = fragment.getString(R.string.banner_ad_unit_id_default);
		// The callback holds this object as its owner and reaches the fragment through it, so a
		// success on the fallback unit takes the same steps as onLoaded above.
		AdmobAdManager.getInstance().loadNativeAd(App.getAppContext(), "", defaultUnitId,
				new BannerLoadCallback(this, defaultUnitId), false);
	}
}
