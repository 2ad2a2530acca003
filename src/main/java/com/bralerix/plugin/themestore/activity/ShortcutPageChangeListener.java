/*
 * Page listener for the shortcut store pager. Each selection reports page 0 as the theme tab and
 * any other page as the launcher tab, then marks that page's fragment as visible to the user.
 */
package com.bralerix.plugin.themestore.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.analytics.LauncherTracker;

class ShortcutPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShortcutThemeStoreActivity activity;

    ShortcutPageChangeListener(ShortcutThemeStoreActivity shortcutThemeStoreActivity) {
        activity = shortcutThemeStoreActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            LauncherTracker.reportThemeTabShow();
        } else {
            LauncherTracker.reportLauncherTabShow();
        }
        // Reads the activity's pagerAdapter, which onCreate sets before it adds this listener.
        Fragment fragment = activity.pagerAdapter.getItem(position);
        fragment.setUserVisibleHint(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
