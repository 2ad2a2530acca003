// Stand-in for the cross-promotion SDK's launcher (com.smartcross.app.SmartCrossLauncher).
package com.smartcross.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.smartcross.app.model.PushMsgContentSmartCrossList;

/**
 * Opens the store page of a pushed app, with the source as its referrer.
 */
public class SmartCrossLauncher {

    public static void launch(Context context, PushMsgContentSmartCrossList msg, String source) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + msg.getPkg_name()
                + "&referrer=utm_source%3D" + source));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("SmartCrossLauncher", "no store app", e);
        }
    }
}
