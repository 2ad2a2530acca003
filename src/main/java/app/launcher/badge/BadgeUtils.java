/*
 * Chooses a badge path from the package of the activity that answers the home intent. The first
 * entry of SENDERS that lists that package gets the update; with no match, the count and component
 * go out as a BADGE_COUNT_UPDATE broadcast through BadgeBroadcaster.
 */
package app.launcher.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import app.badge.BadgeBroadcaster;
import app.launcher.badge.impl.AnddoesBadgeSender;
import app.launcher.badge.impl.ZuiBadgeSender;

/**
 * Sets the app icon badge through the sender for the home launcher, else through the generic
 * badge broadcast. A launcher that takes no badge is ignored.
 */
public class BadgeUtils {

    /**
     * Order matters: when several senders list the same launcher, the earlier one wins.
     */
    private static final BadgeSender[] SENDERS = {new AnddoesBadgeSender(), new ZuiBadgeSender()};

    public static void applyBadgeCount(Context context, ComponentName componentName, int count) {
        try {
            // Null when no home activity resolves; the loop then compares null against each
            // sender's package list.
            String launcher = getHomeLauncher(context);
            for (BadgeSender sender : SENDERS) {
                if (sender.getLauncherPackages().contains(launcher)) {
                    sender.updateBadge(context, componentName, count);
                    return;
                }
            }
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", componentName.getPackageName());
            intent.putExtra("badge_count_class_name", componentName.getClassName());
            BadgeBroadcaster.sendWithFallback(context, intent);
        } catch (Exception e) {
            // Any exception, from resolving, sending or broadcasting, is logged and not rethrown,
            // so callers never see a badge failure.
            Log.w("BadgeUtils", "badge not set: " + e.getMessage());
        }
    }

    public static void removeBadge(Context context, ComponentName componentName) {
        // A count of 0 takes the same path as any other count, so clearing reaches the same sender
        // or broadcast that set the badge.
        applyBadgeCount(context, componentName, 0);
    }

    private static String getHomeLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }
}
