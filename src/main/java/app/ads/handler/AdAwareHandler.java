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
     * The ad checker.
     */
    protected ThemeAdChecker adChecker;
    /**
     * The ad listener.
     */
    protected AdListener2 adListener;

    /**
     * Instantiates a new Ad aware handler.
     *
     * @param keyboardState the keyboard state
     * @param adChecker the ad checker
     * @param adListener the ad listener
     */
    public AdAwareHandler(KeyboardState keyboardState, ThemeAdChecker adChecker, AdListener2 adListener) {
        super(keyboardState);
        this.adChecker = adChecker;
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
        if (adChecker.canShowAd(placement)) {
            // A fresh callback per call carries this activity and placement into onAdClosed.
            boolean shown = adChecker.showAd(new AdCloseCallback(this, activity, placement), placement);
            // 142 means the ad is showing and the base handling is deferred to AdCloseCallback.
            return shown ? 142 : super.show(activity, placement);
        } else {
            return super.show(activity, placement);
        }
    }
}
