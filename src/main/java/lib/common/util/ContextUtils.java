package lib.common.util;

import android.app.Activity;
import android.content.Context;

/**
 * Checks before a context is used for UI work.
 */
public class ContextUtils {

    /**
     * False for null, or for an activity that is finishing or destroyed.
     */
    public static boolean isAvailable(Context context) {
        // Only activities can be finishing or destroyed; any other non-null context counts as
        // usable.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
