package app.ads.core.settings;

import com.google.gson.Gson;

import java.util.List;

/**
 * The list of app packages shared with peer apps, kept as JSON.
 */
public class PluginSettings {

    /**
     * Null after parsing JSON that has no apps field; callers check it.
     */
    public List<String> apps;

    public static PluginSettings parse(String json) {
        return new Gson().fromJson(json, PluginSettings.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
