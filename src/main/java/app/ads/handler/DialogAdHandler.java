/*
 * Tries to show an ad for the placement through the shared listener and returns 144 when it is
 * shown. Otherwise it applies the keyboard state at once and returns 145. The activity from the
 * last show is kept so that dismiss can apply the keyboard state later, once the ad is gone.
 */
package app.ads.handler;

import android.app.Activity;

import app.ads.admob.AdListener2;
import app.ads.admob.ThemeAdChecker;
import app.guide.api.GuideMarker;
import app.keyboard.match.KeyboardState;
import app.keyboard.match.core.util.KeyboardStateUtils;

public class DialogAdHandler extends AdAwareHandler implements GuideMarker {
    private Activity activity;

    public DialogAdHandler(KeyboardState keyboardState, ThemeAdChecker adChecker, AdListener2 adListener) {
        super(keyboardState, adChecker, adListener);
    }

    @Override
    public int show(Activity activity, String placement) {
        this.activity = activity;
        if (adChecker.canShowAd(placement) && adChecker.showAd(adListener, placement)) {
            return 144;
        }
        KeyboardStateUtils.handle(this.activity, keyboardState);
        return 145;
    }

    @Override
    public void dismiss() {
        KeyboardStateUtils.handle(activity, this.keyboardState);
    }
}
