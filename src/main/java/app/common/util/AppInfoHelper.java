/*
 * Thin wrappers that forward to InputMethodUtils and PackageUtils. The only thing they add is that
 * getAppVersion picks this app's own package.
 */
package app.common.util;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;

import app.keyboard.match.util.InputMethodUtils;

import java.util.List;

/**
 * Facts about this app, the current keyboard and other installed apps.
 */
public class AppInfoHelper {

    /**
     * The package of the current input method.
     */
    public static String getKeyboardName(Context context) {
        return InputMethodUtils.getCurrentInputMethodPackage(context);
    }

    public static int getAppVersion(Context context) {
        // Passes this app's package name, so the result is the version code of the app itself.
        return InputMethodUtils.getVersionCode(context, context.getPackageName());
    }

    public static int getKeyboardVersion(Context context, String pkg) {
        return InputMethodUtils.getVersionCode(context, pkg);
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        // PackageUtils.isInstalled returns false instead of throwing for a package that is not
        // installed.
        return PackageUtils.isInstalled(context, pkg);
    }

    public static List<InputMethodInfo> getInputMethodList(Context context) {
        return InputMethodUtils.getInputMethodList(context);
    }
}
