package app.locker.common.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Status bar checks for full-screen pages.
 */
public class StatusBarUtils {

    /**
     * False when the window is full screen or the system defines no status bar height.
     */
    public static boolean hasStatusBar(Activity activity) {
        boolean fullscreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        // getIdentifier returns 0 when the dimen is absent. Only its presence is checked, not its
        // size.
        return !fullscreen && activity.getResources().getIdentifier("status_bar_height", "dimen", "android") > 0;
    }
}
