package app.keyboard.match.config.constant;

/**
 * Packages of the keyboards this theme supports: placeholder names, as the real ones are not known.
 */
public class KeyboardPackages {
    public static final String PRIMARY_KEYBOARD = "com.example.keyboard.primary";
    /**
     * InstalledPackageMatcher compares whole names, so this variant needs its own entry.
     */
    public static final String PRIMARY_KEYBOARD_VARIANT = "com.example.keyboard.primary.pro";
    public static final String SECONDARY_KEYBOARD = "com.example.keyboard.secondary";
}
