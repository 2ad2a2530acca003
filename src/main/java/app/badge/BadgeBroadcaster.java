/*
 * Broadcasts a badge intent to each receiver the package manager resolves for it, sending one
 * package-targeted copy per receiver. On Android O and later, sendWithFallback first tries a copy
 * carrying a proposed action and sends the caller's intent unchanged only if that attempt throws;
 * before O it sends the caller's intent directly. sendToReceivers relies on queryReceivers turning
 * a null query result into an empty list, so its size check can throw instead of failing on null.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.List;

public class BadgeBroadcaster {

    /**
     * Sends the intent to receivers and tries both ways it can be sent 1) with proposed action 2) with unified action
     */
    public static void sendWithFallback(Context context, Intent intent) throws Exception {
        boolean sent = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // with proposed action
            Intent proposedIntent = new Intent(intent);
            proposedIntent.setAction("com.bralerix.plugin.badger.BADGE_COUNT_UPDATE");
            try {
                sendToReceivers(context, proposedIntent);
                sent = true;
            } catch (Exception e) {
                sent = false;
            }
        }
        if (!sent) {
            // with unified action
            sendToReceivers(context, intent);
        }
    }

    public static void sendToReceivers(Context context, Intent intent) throws Exception {
        List<ResolveInfo> receivers = queryReceivers(context, intent);
        // With no receiver nothing would be sent; throwing lets sendWithFallback move on to the
        // unified action.
        if (receivers.size() == 0) {
            throw new Exception("unable to resolve intent: " + intent.toString());
        }
        for (ResolveInfo info : receivers) {
            // Each receiver gets its own copy limited to its package, so two matching receivers
            // mean two broadcasts, and one setPackage never carries into the next.
            Intent relevantIntent = new Intent(intent);
            if (info != null) {
                relevantIntent.setPackage(info.activityInfo.packageName);
                context.sendBroadcast(relevantIntent);
            }
        }
    }

    public static List<ResolveInfo> queryReceivers(Context context, Intent intent) {
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, 0);
        return receivers == null ? Collections.<ResolveInfo>emptyList() : receivers;
    }
}
