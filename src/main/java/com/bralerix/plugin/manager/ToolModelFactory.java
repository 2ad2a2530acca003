/*
 * Chooses an ad handler from a freshly updated keyboard state. State 4 gets an ExitAdHandler when
 * either exit or handler flag is on, otherwise an AdAwareHandler. Any other state gets a
 * DialogAdHandler only when both the native-theme and handler flags are on, else a plain
 * BaseAdHandler.
 */
package com.bralerix.plugin.manager;

import app.ads.core.FeatureFlags;
import app.ads.admob.AdListener2;
import app.ads.admob.ThemeAdChecker;
import app.ads.admob.ThemeAdSource;
import app.ads.handler.AdAwareHandler;
import app.ads.handler.BaseAdHandler;
import app.ads.handler.DialogAdHandler;
import app.ads.handler.ExitAdHandler;
import app.keyboard.match.KeyboardMatcherRegistry;
import app.keyboard.match.KeyboardState;

public class ToolModelFactory {
    public static BaseAdHandler createModel(AdListener2 adListener) {
        // The state is refreshed on every call. It must be non-null, because getState is called on
        // it directly.
        KeyboardState state = KeyboardMatcherRegistry.getInstance().updateState(App.getAppContext());
        BaseAdHandler model = null;

        if(state.getState() == 4) {
            if (FeatureFlags.USE_EXIT_HANDLER || FeatureFlags.AD_HANDLERS_ENABLED) {
                model = new ExitAdHandler(state, new ThemeAdChecker(), adListener);
            } else {
                model = new AdAwareHandler(state, new ThemeAdChecker(), adListener);
            }
        } else {
            if(FeatureFlags.NATIVE_THEME_ENABLED && FeatureFlags.AD_HANDLERS_ENABLED && state.getState() != 4) {
                model = new DialogAdHandler(state, new ThemeAdSource(), adListener);
            } else {
                model = new BaseAdHandler(state);
            }
        }

        return model;
    }
}
