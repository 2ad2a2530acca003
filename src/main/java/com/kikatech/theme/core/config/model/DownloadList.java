package com.kikatech.theme.core.config.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboards this theme works with, as the theme server lists them.
 */
public class DownloadList {
    /**
     * Starts as an empty list, so a new instance iterates with no entries.
     */
    public List<KeyboardInfo> downloadList = new ArrayList<>();
}
