package app.base.util;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Sets drawable resources as view backgrounds.
 */
public class ImageUtils {

    /**
     * Does nothing for a null context or view.
     */
    public static void setBackground(Context context, int resId, View view) {
        if (context != null && view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setBackground(Fragment fragment, int resId, View view) {
        // A detached fragment has a null context, which the overload above turns into a no-op.
        setBackground(fragment.getContext(), resId, view);
    }
}
