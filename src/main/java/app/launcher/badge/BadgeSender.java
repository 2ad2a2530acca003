/*
 * Contract for setting a launcher's app-icon badge count, together with the launcher package names
 * each implementation serves.
 */
package app.launcher.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface BadgeSender {
    void updateBadge(Context context, ComponentName componentName, int count) throws Exception;
    List<String> getLauncherPackages();
}
