/*
 * Registers at runtime for package-added and package-removed broadcasts and mirrors each one into
 * the InstalledPackages singleton: added package names are added, and any other action removes the
 * name.
 */
package com.kikatech.theme.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.keyboard.match.InstalledPackages;

/**
 * Keeps InstalledPackages in step with the packages added and removed while the app runs.
 */
public class PackageReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // These broadcasts carry a package: data URI, and a filter without a data scheme matches
        // no intent that has data, so without this nothing arrives.
        filter.addDataScheme("package");
        context.registerReceiver(new PackageReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For a URI of package:com.example.app the scheme-specific part is com.example.app.
        String pkg = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            InstalledPackages.getInstance().addPackage(pkg);
        } else {
            // The filter admits only one other action, ACTION_PACKAGE_REMOVED; on an app update
            // the system also sends a removal before the add.
            InstalledPackages.getInstance().removePackage(pkg);
        }
    }
}
