package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Checks whether any installed activity matches an intent, before trying to start it.
 */
public class IntentResolver {

    /**
     * Indicates whether the specified intent can be handled. This method queries the
     * package manager for installed activities that can respond to the intent.
     * If no suitable activity is found, this method returns false.
     *
     * @param intent The Intent to check for availability.
     * @return True if the Intent can be sent and responded to, false otherwise.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // Passing 0 as the flags means no extra matching flags, so every matching activity is
        // counted.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list == null) {
            return false;
        }
        return list.size() > 0;
    }
}
