package com.bralerix.plugin.request.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Locker images; each image path is relative to base_url.
 */
public class HiLockerData<T> {
    private String base_url;
    /**
     * Defaults to an empty list when the answer sets no images.
     */
    private List<T> images = new ArrayList<>();

    public String getBase_url() {
        return base_url;
    }

    public List<T> getImages() {
        return images;
    }
}
