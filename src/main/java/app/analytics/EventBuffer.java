/*
 * Queues analytics events in a static list and sends them only if batching is on when the queue is
 * flushed. addEvent converts the parameters and appends the event; flushEvents sends every queued
 * event when startBatching ran first, then reset empties the queue and turns batching off.
 */
package app.analytics;

import android.content.Context;

import stats.agent.ParamsConverter;
import stats.agent.event.AgentEvent;
import stats.common.StatsParams;

import java.util.ArrayList;
import java.util.List;

public class EventBuffer {

    private static List<AgentEvent> pendingEvents = new ArrayList<>();
    private static boolean batching = false;

    public static void addEvent(Context context, String category, String action, StatsParams.EventParams eventParams) {
        // A null context adds nothing, because the parameter conversion needs it.
        if (context == null) {
            return;
        }
        //create a new event
        AgentEvent event = new AgentEvent(category, action, "item", ParamsConverter.convert(context, eventParams));
        pendingEvents.add(event);
    }

    public static void startBatching() {
        batching = true;
    }

    public static void flushEvents() {
        if (batching) {
            if (!pendingEvents.isEmpty()) {
                for (AgentEvent ev : pendingEvents)
                    AgentEvent.send(ev);
            }
        }
        // This runs even when batching is off, so queued events are dropped rather than kept.
        reset();
    }

    public static void reset() {
        pendingEvents.clear();
        batching = false;
    }

}
