/*
 * Holds one image URL behind a plain getter and setter.
 */
package com.bralerix.plugin.request.model;

/**
 * One locker image.
 */
public class HiLockerInfo {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
