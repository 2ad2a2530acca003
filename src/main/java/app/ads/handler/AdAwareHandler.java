package app.ads.handler;

import android.app.Activity;

import app.ads.admob.AdListener2;
import app.ads.admob.ThemeAdChecker;
import app.keyboard.match.KeyboardState;

/**
 * The type Ad aware handler.
 */
public class AdAwareHandler extends BaseAdHandler {
    /**
     * The Ad loader.
     */
    protected ThemeAdChecker adLoader;
    /**
     * The ad listener.
     */
    protected AdListener2 adListener;

    /**
     * Instantiates a new Ad aware handler.
     *
     * @param config   the config
     * @param adLoader the ad loader
     * @param adListener the ad listener
     */
    public AdAwareHandler(KeyboardState config, ThemeAdChecker adLoader, AdListener2 adListener) {
        super(config);
        this.adLoader = adLoader;
        this.adListener = adListener;
    }

    // Runs the base handler's show, bypassing overrides; used once the ad is closed.
    int showFallback(Activity activity, String placement) {
        return super.show(activity, placement);
    }

    @Override
    public int show(final Activity activity, String placement) {
        // When no ad is available or showAd fails, this falls back to the base show and returns
        // its code.
        if (adLoader.canShowAd(placement)) {
            boolean shown;

            // A fresh callback per call carries this activity and placement into onAdClosed.
            shown = adLoader.showAd(new AdCloseCallback(this, activity, placement), placement);
            // 142 means the ad is showing and the base handling is deferred to AdCloseCallback.
            return shown ? 142 : super.show(activity, placement);
        } else {
            return super.show(activity, placement);
        }
    }
}
