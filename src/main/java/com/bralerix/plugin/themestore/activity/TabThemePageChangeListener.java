/*
 * Page listener for the tabbed theme screen. On each selection it shows tipView only on page 1,
 * logs a theme or launcher page show with whether enabledTip is visible, and calls onTabSelected
 * with the new position.
 */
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.tipView.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        boolean tipShown = activity.enabledTip.getVisibility() == View.VISIBLE;
        if (position == 0) {
            LauncherTracker.reportThemePageShow(tipShown);
        } else {
            LauncherTracker.reportLauncherPageShow(tipShown);
        }
        activity.onTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
