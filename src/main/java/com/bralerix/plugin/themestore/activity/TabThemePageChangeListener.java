package com.bralerix.plugin.themestore.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.analytics.LauncherTracker;

class TabThemePageChangeListener implements ViewPager.OnPageChangeListener {
    final TabThemeActivity activity;

    TabThemePageChangeListener(TabThemeActivity tabThemeActivity) {
        activity = tabThemeActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The tip is visible only on page 1. The enabled-tip state is read after this change.
        activity.tipView.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        boolean tipShown = activity.enabledTip.getVisibility() == View.VISIBLE;
        if (i == 0) {
            LauncherTracker.reportThemePageShow(tipShown);
        } else {
            LauncherTracker.reportLauncherPageShow(tipShown);
        }
        activity.onTabSelected(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
