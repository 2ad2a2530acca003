package com.bralerix.plugin.request.model;

/**
 * A theme with the icon the home page's recommend card shows for it.
 */
public class Theme {
    /**
     * The icon the recommend card shows for the package in pkgName.
     */
    public String pushIcon;
    public String pkgName;
}
