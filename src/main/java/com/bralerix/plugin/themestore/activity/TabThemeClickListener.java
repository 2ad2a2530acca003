/*
 * Click handler for the two tab buttons of the tabbed theme screen. rl_theme picks page 0 and
 * rl_launcher page 1, each first logging the click with whether the enabled tip is visible. The
 * pager jumps without animation and onTabSelected is called here directly; other ids are ignored.
 */
package com.bralerix.plugin.themestore.activity;

import android.view.View;

import com.ikeyboard.theme.comic.hero.medal.R;

import app.analytics.LauncherTracker;

class TabThemeClickListener implements View.OnClickListener {
    final TabThemeActivity activity;

    TabThemeClickListener(TabThemeActivity tabThemeActivity) {
        activity = tabThemeActivity;
    }

    @Override
    public void onClick(View view) {
        boolean tipShown = activity.enabledTip.getVisibility() == View.VISIBLE;
        switch (view.getId()) {
            case R.id.rl_theme: {
                LauncherTracker.reportThemeClick(tipShown);
                activity.viewPager.setCurrentItem(0, false);
                activity.onTabSelected(0);
                break;
            }
            case R.id.rl_launcher: {
                LauncherTracker.reportLauncherClick(tipShown);
                activity.viewPager.setCurrentItem(1, false);
                activity.onTabSelected(1);
                break;
            }
        }
    }
}
