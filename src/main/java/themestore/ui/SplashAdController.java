/*
 * Splash fragment that loads the primary native ad, falls back to the default placement, and
 * reports the outcome to a weakly held listener. A load on either placement, or a failed fallback,
 * reaches onAdLoaded, which posts notifyListener 50 ms later instead of navigating itself, and
 * canNavigate returns false. The lock guards only the listener reference.
 */
package themestore.ui;

import android.os.Handler;

import app.ads.admob.AdPlacement;
import app.splash.SplashFragment;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;

import java.lang.ref.WeakReference;

public class SplashAdController extends SplashFragment {
    private final Object lock = new Object();
    /**
     * Placement ids are enum ordinals, so reordering AdPlacement changes the ids passed to
     * AdManager.
     */
    private final int primaryPlacementId = AdPlacement.Native_Theme_Store_Splash.ordinal();
    final int defaultPlacementId = AdPlacement.Native_Theme_Store_Splash_Default.ordinal();
    private Handler notifyHandler = new Handler();
    /**
     * Held weakly so the controller does not keep the listener alive; once the listener is
     * collected, notifyListener does nothing.
     */
    private WeakReference<SplashListener> listener = null;

    public interface SplashListener {
        /**
         * @param ad          是否有可用的广告
         * @param placementId 广告位id
         *                    回调广告加载的状态
         */
        void onResult(boolean ad, int placementId);
    }

    public static SplashAdController newInstance() {
        return new SplashAdController();
    }

    private boolean isPrimaryAvailable() {
        return AdManager.getInstance().hasNativeAd(primaryPlacementId);
    }

    private boolean isDefaultAvailable() {
        return AdManager.getInstance().hasNativeAd(defaultPlacementId);
    }

    @Override
    protected boolean canNavigate() {
        return false;
    }

    final void notifyListener() {
        SplashListener splashListener;
        synchronized (lock) {
            // Reads the reference under the lock, then calls the listener outside it.
            splashListener = listener != null ? listener.get() : null;
        }
        if (splashListener == null) return;
        if (isPrimaryAvailable()) {
            // isAdReady returns true when either placement has an ad, which makes the first
            // argument mean "ad available".
            splashListener.onResult(isAdReady(), primaryPlacementId);
        } else {
            // Reached even when neither placement has an ad, which gives onResult(false,
            // defaultPlacementId).
            splashListener.onResult(isAdReady(), defaultPlacementId);
        }
    }

    final void onAdLoaded() {
        cancelPending();
        unregisterAdReceiver();
        navigateToMain();
    }

    @Override
    protected boolean isAdReady() {
        return isPrimaryAvailable() || isDefaultAvailable();
    }

    @Override
    protected void loadAd() {
        AdManager.getInstance().loadAd(App.getAppContext(), primaryPlacementId, new PrimaryAdCallback(this));
    }

    public void setListener(SplashListener splashListener) {
        synchronized (lock) {
            listener = new WeakReference<>(splashListener);
        }
    }

    @Override
    protected void navigateToMain() {
        // Uses the Handler created with the fragment, so the listener is called on that handler's
        // thread after a 50 ms delay.
        notifyHandler.postDelayed(new ShowSplashRunnable(this), 50);
    }
}
