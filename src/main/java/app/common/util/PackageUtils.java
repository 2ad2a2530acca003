package app.common.util;

import android.content.Context;

import app.util.PlayStoreHelper;

/**
 * Install checks and opening other apps or their store pages, built on PlayStoreHelper. Referrers
 * are passed as already-encoded utm_source values.
 */
public class PackageUtils {

    /**
     * False for a null context or package, or when the package is not installed.
     */
    public static boolean isInstalled(Context context, String pkg) {
        try {
            // getPackageInfo throws for a missing package; the catch also covers a null context or
            // package.
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every source may show the guide.
     */
    public static boolean isSourceAllowed(Context context, String from) {
        return true;
    }

    /**
     * Launches the app when it is installed, otherwise opens its store page.
     */
    public static void openPackage(Context context, String pkg, String referrer) {
        // Checked first, so an installed app is launched instead of its store page.
        if (isInstalled(context, pkg)) {
            PlayStoreHelper.launchApp(context, pkg);
        } else {
            openStore(context, pkg, referrer);
        }
    }

    public static void openStore(Context context, String pkg, String referrer) {
        PlayStoreHelper.openStoreApp(context, PlayStoreHelper.buildStoreUrl(pkg, referrer));
    }

    public static void openUrl(Context context, String url) {
        PlayStoreHelper.openUri(context, url);
    }
}
