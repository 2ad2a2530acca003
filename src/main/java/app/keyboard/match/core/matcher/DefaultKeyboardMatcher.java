package app.keyboard.match.core.matcher;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.keyboard.match.config.defaults.KeyboardDefaults;

/**
 * Matches no package; offers the default keyboard when no supported one is present.
 */
public class DefaultKeyboardMatcher extends KeyboardMatcher {

    /**
     * The context is not used.
     */
    public DefaultKeyboardMatcher(Context context) {
    }

    @Override
    public boolean matches(String pkg, PackageInfo info) {
        // Never matches, so this matcher only supplies the default package.
        return false;
    }

    @Override
    public String getDefaultPackage() {
        return KeyboardDefaults.DEFAULT_PACKAGE;
    }
}
