package app.ads.admob;

/**
 * How an ad is presented.
 */
public enum AdStyle {
    /**
     * The only constant, so ordinal() is always 0.
     */
    Integrated_ins
}
