/*
 * Stubs out event and screen logging; every call does nothing.
 */
package app.tips;

public class EventLogger {
    // no-op
    public static void logScreen(String name) {
    }

    // no-op
    public static void logEvent(Object... params) {
    }
}
