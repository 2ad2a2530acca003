package app.locker.model;

import java.io.Serializable;

import app.locker.promotion.PromotionWallpapers;

/**
 * One promotion cell: the lock-screen layout, its wallpaper, the clock fonts and the package it
 * promotes. Serializable, as it travels to the preview in an intent extra.
 */
public class PromotionInfo implements Serializable {

    public final int wallpaperRes;
    /**
     * This is the PromotionType ordinal, so reordering that enum changes the meaning of stored and
     * serialized values.
     */
    public final int type;
    public final int layoutRes;
    public final String wallpaperUrl;
    /**
     * The package this cell promotes. The shorter constructor fills in a fixed one.
     */
    public final String pkgName;
    public final String weekTypeface;
    public final String timeTypeface;
    /**
     * Typeface names for week, time and date are not checked here and may be null.
     */
    public final String dateTypeface;

    public PromotionInfo(int previewRes, int wallpaperRes, PromotionWallpapers.PromotionType type, int layoutRes,
                         String wallpaperUrl, String weekTypeface, String timeTypeface, String dateTypeface) {
        // A built-in wallpaper promotes HiLocker.
        this(previewRes, wallpaperRes, type, layoutRes, wallpaperUrl, "com.hilocker", weekTypeface, timeTypeface, dateTypeface);
    }

    public PromotionInfo(int previewRes, int wallpaperRes, PromotionWallpapers.PromotionType type, int layoutRes,
                         String wallpaperUrl, String pkgName, String weekTypeface, String timeTypeface,
                         String dateTypeface) {
        this.wallpaperRes = wallpaperRes;
        // Stored as the ordinal, which BasePromotionView compares against.
        this.type = type.ordinal();
        this.layoutRes = layoutRes;
        this.wallpaperUrl = wallpaperUrl;
        this.pkgName = pkgName;
        this.weekTypeface = weekTypeface;
        this.timeTypeface = timeTypeface;
        this.dateTypeface = dateTypeface;
    }
}
