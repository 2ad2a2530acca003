/*
 * Wraps a list of Recommend entries under resource_list; the list starts empty, so a fresh
 * instance gives no entries rather than null.
 */
package com.bralerix.plugin.request.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommendations of one category.
 */
public class RecommendList {
    private List<Recommend> resource_list = new ArrayList<>();

    public List<Recommend> getResource_list() {
        return resource_list;
    }
}
