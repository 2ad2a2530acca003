// Stand-in for the analytics SDK's parameter converter (stats.agent.ParamsConverter).
package stats.agent;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the app's event parameters into the map an AgentEvent carries.
 */
public class ParamsConverter {

    /**
     * A copy of the parameters; empty when there are none.
     */
    public static Map<String, String> convert(Context context, Map<String, String> params) {
        return params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }
}
