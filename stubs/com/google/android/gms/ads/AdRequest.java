// Stand-in for Google Mobile Ads' AdRequest: a request carries nothing the stand-in reads.
package com.google.android.gms.ads;

/**
 * One ad request, handed to loadAd.
 */
public final class AdRequest {
    /** Error code of a load that found no ad to serve. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        /** Test devices only matter to the real ad server. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
