package app.ads.admob;

/**
 * Ad network an AdUnitInfo is served by; its name goes into ad events.
 */
public enum AdProvider {
    /**
     * Renaming a constant changes the provider name that ad events report.
     */
    Admob,
    Facebook
}
