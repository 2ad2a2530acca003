package app.common.config;

import android.content.Context;

/**
 * Remote config values. With no config server here, each key is answered by the string resource
 * of the same name.
 */
public class RemoteConfig {

    /**
     * Null when no string resource has that name.
     */
    public static String getString(Context context, String key) {
        // getIdentifier returns 0 when no string of that name exists, so 0 means a miss.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
