package com.bralerix.plugin.request.model;

/**
 * A recommended app (launcher theme) with its preview image and an optional animated preview.
 */
public class Recommend {
    private String pkg_name;
    private String img;
    /**
     * Optional; null when the theme has no animated preview.
     */
    public String imgPreviewGif;

    public String getPkg_name() {
        return pkg_name;
    }

    public String getImg() {
        return img;
    }
}
