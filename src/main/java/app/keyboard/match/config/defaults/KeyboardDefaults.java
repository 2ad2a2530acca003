package app.keyboard.match.config.defaults;

import app.keyboard.match.config.constant.KeyboardPackages;

/**
 * The keyboard offered for install when no supported one is present.
 */
public class KeyboardDefaults {
    /**
     * Follows PRIMARY_KEYBOARD, so changing that constant changes the offered install.
     */
    public static final String DEFAULT_PACKAGE = KeyboardPackages.PRIMARY_KEYBOARD;
}
