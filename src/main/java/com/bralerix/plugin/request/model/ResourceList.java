package com.bralerix.plugin.request.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's themes: the banner previews and the "guess you like" grid.
 */
public class ResourceList {
    /**
     * Both lists default to empty, so a missing section shows nothing.
     */
    public List<Item> banner_resource_list = new ArrayList<>();
    public List<Item> guess_resource_list = new ArrayList<>();
}
