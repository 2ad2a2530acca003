package app.keyboard.match.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Package and input-method lookups for keyboard matching.
 */
public class InputMethodUtils {

    /**
     * A new list the caller may change.
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        return new ArrayList<>(context.getPackageManager().getInstalledPackages(0));
    }

    /**
     * Null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception e) {
            // Any lookup failure, not only an unknown package, yields null.
            return null;
        }
    }

    /**
     * The package of the selected input method, or null when none is set.
     */
    public static String getCurrentInputMethodPackage(Context context) {
        // The setting holds a flattened component such as "pkg/.Service". Here that gives "pkg";
        // text without a slash unflattens to null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName component = TextUtils.isEmpty(id) ? null : ComponentName.unflattenFromString(id);
        return component == null ? null : component.getPackageName();
    }

    /**
     * 0 when the package is not installed.
     */
    public static int getVersionCode(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        return info == null ? 0 : info.versionCode;
    }

    public static List<InputMethodInfo> getInputMethodList(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only enabled input methods are listed, not every installed one.
        return imm.getEnabledInputMethodList();
    }
}
