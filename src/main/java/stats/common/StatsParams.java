package stats.common;

import java.util.HashMap;

/**
 * Parameter types for analytics events.
 */
public class StatsParams {

    /**
     * Key/value pairs sent with one event.
     */
    public static class EventParams extends HashMap<String, String> {
    }
}
