/*
 * Deferred task that clears the tab activity's checkOutPending flag and opens CheckOutActivity for
 * a result under request code 102, with no transition animation.
 */
package com.bralerix.plugin.themestore.activity;

import android.content.Intent;

import com.bralerix.plugin.activity.CheckOutActivity;

class CheckOutRunnable implements Runnable {
    final TabThemeActivity activity;

    CheckOutRunnable(TabThemeActivity tabThemeActivity) {
        activity = tabThemeActivity;
    }

    @Override
    public void run() {
        // Skipped once the activity is finishing, which leaves checkOutPending as it was.
        if (activity.isFinishing()) return;
        activity.checkOutPending = false;
        final Intent intent = new Intent(activity, CheckOutActivity.class);
        activity.startActivityForResult(intent, 102);
        activity.overridePendingTransition(0, 0);
    }
}
