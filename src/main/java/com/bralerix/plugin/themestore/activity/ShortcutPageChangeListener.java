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
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Every index other than 0 counts as the launcher tab.
        if (i == 0) {
            LauncherTracker.reportThemeTabShow();
        } else {
            LauncherTracker.reportLauncherTabShow();
        }
        Fragment fragment = activity.pagerAdapter.getItem(i);
        // The selected page is marked visible, so the adapter fragment at that index must not be
        // null.
        fragment.setUserVisibleHint(true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
