package com.bralerix.plugin.request.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the theme list; an empty page means the list has ended.
 */
public class ItemList {
    /**
     * Empty by default; an empty page marks the end of the list.
     */
    public List<Item> themeList = new ArrayList<>();
}
