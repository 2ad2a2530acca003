// Stand-in for Google Mobile Ads' VideoOptions: the stand-in's ads hold no video, so nothing is kept.
package com.google.android.gms.ads;

/**
 * Video settings of a native request.
 */
public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
