// Stand-in for Google Mobile Ads' AdSize: the banner size the code asks for.
package com.google.android.gms.ads;

/**
 * Size of a banner.
 */
public final class AdSize {
    /** Full screen width, height chosen by the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
