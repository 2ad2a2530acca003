/*
 * Default handler that applies the stored keyboard state to the activity and returns 143 without
 * showing any ad. Its dismiss does nothing, and subclasses override both methods to add ad
 * display.
 */
package app.ads.handler;

import android.app.Activity;

import app.guide.api.GuideMarker;
import app.keyboard.match.KeyboardState;
import app.keyboard.match.core.util.KeyboardStateUtils;

public class BaseAdHandler implements GuideMarker {
    protected KeyboardState keyboardState;

    public BaseAdHandler(KeyboardState keyboardState) {
        this.keyboardState = keyboardState;
    }

    public int show(Activity activity, String placement) {
        KeyboardStateUtils.handle(activity, keyboardState);
        return 143;
    }

    public void dismiss() {

    }
}
