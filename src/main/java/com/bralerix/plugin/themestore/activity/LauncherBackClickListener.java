/*
 * Click listener that sends a tap on its view to the launcher store's onBackPressed, so the button
 * and the back key share one exit path.
 */
package com.bralerix.plugin.themestore.activity;

import android.view.View;

class LauncherBackClickListener implements View.OnClickListener {
    final LauncherThemeStoreActivity activity;

    LauncherBackClickListener(LauncherThemeStoreActivity launcherThemeStoreActivity) {
        activity = launcherThemeStoreActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
