/*
 * Reads a theme list stored as a local JSON file and parses it with one shared Gson that
 * serializes nulls. loadCachedResources reads the file and parses it through ResultDataTypeToken.
 * It returns null when the file is empty or the parsed payload has no data.
 */
package com.bralerix.plugin.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bralerix.plugin.request.model.ResourceList;
import com.bralerix.plugin.request.model.ResultData;

import app.common.util.FileUtils;

public class ResourceCache {

    private static ResourceCache instance = null;
    private Gson gson;

    public static String defaultThemeFile = "theme_default_apk.json";

    public String cacheKey;

    private ResourceCache() {

        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            gson = builder.create();
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ResourceCache getInstance() {
        if (null == instance) {
            instance = new ResourceCache();
        }
        return instance;
    }

    public static ResultData<ResourceList> loadCachedResources() {
        String content = FileUtils.readFile(App.getAppContext(), defaultThemeFile);
        if (!TextUtils.isEmpty(content)) {
            ResultData<ResourceList> data = getInstance().getGson()
                    .fromJson(content, new ResultDataTypeToken().getType());
            // A parse that yields no object, or an object whose data is null, falls through to
            // null just like an empty file.
            if (data != null && data.getData() != null) {
                return data;
            }
        }
        return null;
    }

    public Gson getGson() {
        return gson;
    }
}
