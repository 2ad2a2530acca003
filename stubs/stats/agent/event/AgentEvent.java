// Stand-in for the analytics SDK's event type (stats.agent.event.AgentEvent); send writes the event to the log.
package stats.agent.event;

import android.util.Log;

import java.util.Map;

/**
 * One analytics event: category, action, label and parameters.
 */
public class AgentEvent {

    private final String category;
    private final String action;
    private final String label;
    private final Map<String, String> params;

    public AgentEvent(String category, String action, String label, Map<String, String> params) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.params = params;
    }

    public static void send(AgentEvent event) {
        Log.i("AgentEvent", event.category + " " + event.action + " " + event.label + " " + event.params);
    }
}
