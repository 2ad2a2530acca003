package app.ads.core.admob;

/**
 * Events of one ad request or show that AdManager reports to its caller.
 */
public interface AdCallback {
    /**
     * A listener that needs only some events can extend AdListener2 instead.
     */
    void onAdLoaded();

    void onAdClosed();

    void onAdOpened();

    void onAdClicked();

    /** The request is over without an ad to show. */
    void onAdReady();

    void onAdEnabledChanged(boolean enabled);
}
