/*
 * Turns a byte count into a two-decimal figure in the largest fitting binary unit (GB, MB or KB),
 * with 1024 steps and the default locale's decimal mark; splitSize keeps the number and unit apart
 * so they can fill separate text views, while formatSize joins them.
 */
package com.bralerix.plugin.cleaner;

import java.util.Locale;

public class FormattedSize {
    public String amount;
    public String unit;

    public FormattedSize(String amount, String unit) {
        this.amount = amount;
        this.unit = unit;
    }

    /**
     * Zero or negative sizes give two empty strings; 1572864 bytes is 1.5 MiB, giving "1.50" and
     * "MB", and 500 bytes gives "0.49" and "KB".
     */
    public static FormattedSize splitSize(long size) {
        if (size <= 0) {
            return new FormattedSize("", "");
        } else if (size >= 1024L * 1024L * 1024L) {
            return new FormattedSize(String.format(Locale.getDefault(),
                    "%.2f",
                    size * 1.0f / (1024L * 1024L * 1024L)),
                    "GB");
        } else if (size >= 1024L * 1024L) {
            return new FormattedSize(String.format(Locale.getDefault(),
                    "%.2f",
                    size * 1.0f / (1024L * 1024L)),
                    "MB");
        } else {
            return new FormattedSize(String.format(Locale.getDefault(),
                    "%.2f",
                    size * 1.0f / 1024L),
                    "KB");
        }
    }

    /**
     * Same thresholds, but with no space before the unit, as in "1.50MB"; non-positive sizes give
     * an empty string.
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "";
        } else if (size >= 1024L * 1024L * 1024L) {
            return String.format(Locale.getDefault(),
                    "%.2fGB",
                    size * 1.0f / (1024L * 1024L * 1024L));
        } else if (size >= 1024L * 1024L) {
            return String.format(Locale.getDefault(),
                    "%.2fMB",
                    size * 1.0f / (1024L * 1024L));
        } else {
            return String.format(Locale.getDefault(),
                    "%.2fKB",
                    size * 1.0f / 1024L);
        }
    }
}
