// Stand-in for the analytics SDK's page tracker (base.common.stats.PageTracker); each call writes to the log.
package base.common.stats;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Records app launches and the resume/pause of named pages.
 */
public class PageTracker {

    private static final String TAG = "PageTracker";
    private static final PageTracker INSTANCE = new PageTracker();

    public static PageTracker instance() {
        return INSTANCE;
    }

    public static PageTracker session() {
        return INSTANCE;
    }

    public void sendLaunch(Bundle launch) {
        Log.i(TAG, "launch " + launch.getString("launch_type") + " " + launch.getString("page_name"));
    }

    public void resume(Context context, String page) {
        Log.i(TAG, "resume " + page);
    }

    public void pause(Context context, String page, Bundle extras, boolean finished) {
        Log.i(TAG, "pause " + page);
    }
}
