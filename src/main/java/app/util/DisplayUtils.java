/*
 * Reports display sizes in pixels taken from the default display of the Context's window service.
 * For heights, it picks a different source by API level so that the whole screen is counted where
 * the platform allows it. getMaxScreenHeight builds on getScreenWidth, and getMinScreenWidth
 * builds on getScreenHeight; getStatusBarHeight reads a dimension resource through reflection.
 * Nothing is cached, so each call queries the display again and follows the current rotation.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DisplayUtils {

  /**
   * Returns the larger of the display height and the current width, which is the longer side in
   * either orientation. Example: a portrait 1080 by 1920 screen gives max(1920, 1080) = 1920, and
   * the same screen in landscape gives max(1080, 1920) = 1920.
   */
  public static int getMaxScreenHeight(final Context context) {
    int mMaxHeight = 0;
    final DisplayMetrics dm = new DisplayMetrics();
    final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    final Display d = windowManager.getDefaultDisplay();
    d.getMetrics(dm);
    final int minWidth = getScreenWidth(context);
    // Below API 13 only getMetrics is used. API 13 through 16 look up Display methods by name, and
    // API 17 and above use getRealMetrics.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) { //13以下
      mMaxHeight = (dm.heightPixels > minWidth) ? dm.heightPixels : minWidth;
      return mMaxHeight;
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) {
      // getRealHeight is looked up by name at run time. Any exception, including a missing method
      // or a failed cast, falls back to the getMetrics height, still compared with the width.
      try {
        final Method mt = d.getClass().getMethod("getRealHeight");
        mMaxHeight = (Integer) mt.invoke(d);
        mMaxHeight = (mMaxHeight > minWidth) ? mMaxHeight : minWidth;
      } catch (final Exception e) {
        Log.e(DisplayUtils.class.getSimpleName(), e.getMessage());
        mMaxHeight = (dm.heightPixels > minWidth) ? dm.heightPixels : minWidth;
      }
      return mMaxHeight;
    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      try {
        final Method mt = d.getClass().getMethod("getRawHeight");
        mMaxHeight = (Integer) mt.invoke(d);
        mMaxHeight = (mMaxHeight > minWidth) ? mMaxHeight : minWidth;
      } catch (final Exception e) {
        mMaxHeight = (dm.heightPixels > minWidth) ? dm.heightPixels : minWidth;
      }
      return mMaxHeight;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      // getRealMetrics overwrites dm with the full display size, replacing what getMetrics stored
      // in it.
      d.getRealMetrics(dm);
      mMaxHeight = (dm.heightPixels > minWidth) ? dm.heightPixels : minWidth;
      return mMaxHeight;
    }
    mMaxHeight = (dm.heightPixels > minWidth) ? dm.heightPixels : minWidth;
    return mMaxHeight;
  }

  /**
   * Uses the same version ladder as getMaxScreenHeight but returns the height alone, so in
   * landscape it gives the shorter side.
   */
  public static int getScreenHeight(final Context context) {
    int mMaxHeight = 0;
    final DisplayMetrics dm = new DisplayMetrics();
    final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    final Display d = windowManager.getDefaultDisplay();
    d.getMetrics(dm);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) { //13以下
      mMaxHeight = dm.heightPixels;
      return mMaxHeight;
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) {
      try {
        final Method mt = d.getClass().getMethod("getRealHeight");
        mMaxHeight = (Integer) mt.invoke(d);
      } catch (final Exception e) {
        Log.e(DisplayUtils.class.getSimpleName(), e.getMessage());
        mMaxHeight = dm.heightPixels;
      }
      return mMaxHeight;
    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      try {
        final Method mt = d.getClass().getMethod("getRawHeight");
        mMaxHeight = (Integer) mt.invoke(d);
      } catch (final Exception e) {
        mMaxHeight = dm.heightPixels;
      }
      return mMaxHeight;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      d.getRealMetrics(dm);
      mMaxHeight = dm.heightPixels;
      return mMaxHeight;
    }
    mMaxHeight = dm.heightPixels;
    return mMaxHeight;
  }

  /**
   * Returns the smaller of the getMetrics width and getScreenHeight. On a 1080 by 1920 screen this
   * is 1080 in portrait, and in landscape min(1920, 1080) = 1080.
   */
  public static int getMinScreenWidth(final Context context) {
    final DisplayMetrics dm = new DisplayMetrics();
    final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    final Display d = wm.getDefaultDisplay();
    d.getMetrics(dm);
    final int maxHeight = getScreenHeight(context);
    return (dm.widthPixels < maxHeight) ? dm.widthPixels : maxHeight;
  }

  public static int getScreenWidth(final Context context) {
    final DisplayMetrics dm = new DisplayMetrics();
    final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    final Display d = wm.getDefaultDisplay();
    d.getMetrics(dm);
    return dm.widthPixels;
  }

  /**
   * Loads the platform's internal R$dimen class by name, reads its status_bar_height field as a
   * resource id, and resolves that id to pixels. Any exception, such as a missing class or field,
   * is printed, and the method then returns 0.
   */
  public static int getStatusBarHeight(final Context context) {
    try {
      final Class<?> c = Class.forName("com.android.internal.R$dimen");
      final Object o = c.newInstance();
      final Field field = c.getField("status_bar_height");
      // field.get returns the value boxed, and toString followed by parseInt turns it back into
      // the int id.
      final int resId = Integer.parseInt(field.get(o).toString());
      return context.getResources().getDimensionPixelSize(resId);
    } catch (final Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

}
