// Stand-in for Google Mobile Ads' NativeAd: the common base of the two native ad kinds.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * A native ad whose parts the app lays out itself.
 */
public abstract class NativeAd {
    /** The large image a MediaView shows; null when the ad has none. */
    Image mainImage;

    /**
     * One image of an ad.
     */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
