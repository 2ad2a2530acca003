/*
 * Sets the icon badge on the launcher whose package it lists by building a counter-change
 * broadcast carrying package, class and count, and handing it to BadgeBroadcaster.
 */
package app.launcher.badge.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.badge.BadgeBroadcaster;
import app.launcher.badge.BadgeSender;

import java.util.Arrays;
import java.util.List;

public class AnddoesBadgeSender implements BadgeSender {

    @Override
    public void updateBadge(Context context, ComponentName componentName,
                            int badgeCount) throws Exception {
        // The action string and extra keys are sent exactly as written; the count is passed
        // through unchanged, with no clamping of zero or negative values.
        Intent intent = new Intent("com.anddoes.launcher.COUNTER_CHANGED");
        intent.putExtra("package", componentName.getPackageName());
        intent.putExtra("count", badgeCount);
        intent.putExtra("class", componentName.getClassName());
        BadgeBroadcaster.sendToReceivers(context, intent);
    }

    @Override
    public List<String> getLauncherPackages() {
        return Arrays.asList("com.anddoes.launcher");
    }
}
