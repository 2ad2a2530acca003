/*
 * Click listener for one custom tab view. Index 0 reports a theme-tab click and any other index a
 * launcher-tab click; the activity's pager then moves to that index, which fires the page listener
 * if the page changes.
 */
package com.bralerix.plugin.themestore.activity;

import android.view.View;

import app.analytics.LauncherTracker;

class ShortcutTabClickListener implements View.OnClickListener {
    final ShortcutThemeStoreActivity shortcutActivity;
    final int index;

    ShortcutTabClickListener(ShortcutThemeStoreActivity shortcutActivity, int index) {
        this.shortcutActivity = shortcutActivity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            LauncherTracker.reportThemeTabClick();
        } else {
            LauncherTracker.reportLauncherTabClick();
        }

        shortcutActivity.viewPager.setCurrentItem(index);
    }
}
