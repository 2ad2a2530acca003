package app.common.util.config;

import android.util.Log;

/**
 * Loads the remote config at start. Its values are the app's string resources (see RemoteConfig),
 * so there is nothing to fetch.
 */
public class ConfigLoader {

    public void load(boolean forceRefresh) {
        // forceRefresh has no effect; resource values are always current.
        Log.d("ConfigLoader", "remote config from resources");
    }
}
