/*
 * Compile-time boolean switches that other code reads to turn features on or off. Because they are
 * static final constants, javac copies their values into the classes that read them, so changing
 * one needs those classes recompiled.
 */
package app.ads.core;

/**
 * Build switches for the app's features.
 */
public class FeatureFlags {
    /**
     * An if on one of these constants is settled at compile time, so the branch behind a false
     * flag does nothing at run time.
     */
    public static final boolean ADS_ENABLED = true;
    /** Must stay true: the native ad cache is only created when it is. */
    public static final boolean NATIVE_THEME_ENABLED = true;
    public static final boolean AD_HANDLERS_ENABLED = true;
    public static final boolean USE_EXIT_HANDLER = true;
    public static final boolean EXIT_GUIDE_ENABLED = true;
    public static final boolean INSTALL_GUIDE_ENABLED = true;
    public static final boolean NOTIFICATION_TOOL_ENABLED = true;
    public static final boolean THEME_STORE_ENABLED = true;
    public static final boolean THEME_STORE_SHORTCUT_ENABLED = true;
    public static final boolean PUSH_AD_ENABLED = true;
    public static final boolean KEEP_ALIVE_ENABLED = true;
    public static final boolean SKIP_KEEP_ALIVE = false;
    public static final boolean PEER_SYNC_ENABLED = false;
    public static final boolean GUESS_ENABLED = false;
    public static final boolean SHOW_EMOJI_DESCRIPTION = false;
    public static final boolean USE_DEFAULT_LOGO = false;
    public static final boolean FLAG_TRUE_F = true;
    public static final boolean FLAG_FALSE = false;
    public static final boolean FLAG_FALSE_B = false;
    public static final boolean FLAG_P = false;
    public static final boolean FLAG_M = false;
    public static final boolean FLAG_N = false;
    public static final boolean FLAG_O = false;
}
