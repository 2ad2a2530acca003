/*
 * Page listener for the launcher store pager that logs a show event each time a page is selected;
 * the scroll callbacks do nothing.
 */
package com.bralerix.plugin.themestore.activity;

import androidx.viewpager.widget.ViewPager;

import app.common.analytics.Analytics;
import app.analytics.EventBuffer;

class LauncherPageChangeListener implements ViewPager.OnPageChangeListener {
    final LauncherThemeStoreActivity activity;

    LauncherPageChangeListener(LauncherThemeStoreActivity launcherThemeStoreActivity) {
        activity = launcherThemeStoreActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 logs the launcher page show. Page 1 logs the recommend page with the event from
        // getShowEvent and then starts event batching. Other positions log nothing.
        if (position == 0) {
            Analytics.trackPageEvent(
                    activity.getApplicationContext(), "apply_page", "launcher_page_show"
            );
        } else if (position == 1) {
            Analytics.trackPageEvent(
                    activity.getApplicationContext(), "theme_recommend_page", activity.getShowEvent()
            );
            EventBuffer.startBatching();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
