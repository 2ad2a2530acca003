package app.guide.api;

/**
 * Marker interface; it declares no methods.
 */
public interface GuideMarker {
}
