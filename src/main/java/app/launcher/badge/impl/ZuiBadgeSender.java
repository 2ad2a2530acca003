/*
 * Sets the icon badge for the launcher whose package it lists by calling a content-provider method
 * with the count in a Bundle, rather than sending a broadcast.
 */
package app.launcher.badge.impl;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.launcher.badge.BadgeSender;

import java.util.Collections;
import java.util.List;

public class ZuiBadgeSender implements BadgeSender {

    private final Uri badgeUri = Uri.parse("content://com.android.badge/badge");

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void updateBadge(Context context, ComponentName componentName,
                   int badgeCount) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", badgeCount);
        // ContentResolver.call was added in API 11, matching the TargetApi annotation; only the
        // count goes in the extras, and the component name is not passed.
        context.getContentResolver().call(badgeUri, "setAppBadgeCount", null, extras);
    }

    @Override
    public List<String> getLauncherPackages() {
        return Collections.singletonList("com.zui.launcher");
    }
}
