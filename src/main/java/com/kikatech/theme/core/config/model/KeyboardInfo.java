package com.kikatech.theme.core.config.model;

/**
 * A supported keyboard: its package and the lowest version code the theme works with.
 */
public class KeyboardInfo {
    public String packageName;
    /**
     * Installed versions with a lower version code are not supported by the theme.
     */
    public int minVersionCode;
}
