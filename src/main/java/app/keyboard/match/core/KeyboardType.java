package app.keyboard.match.core;

/**
 * Kind of keyboard a matcher stands for.
 */
public enum KeyboardType {
    /**
     * The only kind defined, so a switch on KeyboardType has one case.
     */
    MAIN_KEYBOARD
}
