package com.bralerix.plugin.themestore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.analytics.LauncherTracker;
import app.splash.ThemeStoreFragment;
import app.themestore.adapter.ThemeTabPagerAdapter;
import app.ui.rate.RateDialog;
import themestore.ui.RecommendFragment;

/**
 * The home page: a "Theme" tab (the page that applies the theme) and a "Launcher" tab
 * (launcher recommendations). Back from the launcher store after applying opens the checkout.
 */
@BaseActivity.PageTrack("page_main")
public class TabThemeActivity extends BaseActivity {

    ViewPager viewPager;
    View tipView;
    View enabledTip;
    boolean checkOutPending;
    private int currentTab;
    private View themeTab;
    private View launcherTab;
    private ThemeStoreFragment themeFragment;
    /**
     * Kept in a field so cancelDelayed removes the same instance runDelayed posted.
     */
    private final Runnable checkOutRunnable = new CheckOutRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_theme);
        viewPager = findViewById(R.id.vp_tab_content);
        tipView = findViewById(R.id.tv_launcher_tip);
        enabledTip = findViewById(R.id.v_launcher_red_dot);
        themeTab = findViewById(R.id.rl_theme);
        launcherTab = findViewById(R.id.rl_launcher);
        View.OnClickListener tabListener = new TabThemeClickListener(this);
        themeTab.setOnClickListener(tabListener);
        launcherTab.setOnClickListener(tabListener);
        List<Fragment> fragments = new ArrayList<>();
        themeFragment = ThemeStoreFragment.newInstance();
        fragments.add(themeFragment);
        fragments.add(RecommendFragment.newInstance(1));
        viewPager.setAdapter(new ThemeTabPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new TabThemePageChangeListener(this));
        // Called by hand because the pager reports no page change for its first page.
        onTabSelected(0);
        // Read while tab 0 is selected, so the red dot is still as the layout set it.
        LauncherTracker.reportPageEnter(enabledTip.getVisibility() == View.VISIBLE);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Marks the tab of the shown page; opening the launcher tab clears its red dot. */
    void onTabSelected(int tab) {
        currentTab = tab;
        themeTab.setSelected(tab == 0);
        launcherTab.setSelected(tab == 1);
        // Only the launcher tab clears the dot; going back to tab 0 does not restore it.
        if (tab == 1) {
            enabledTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkOutPending) {
            // Runs 300 ms after resume; a pause before then cancels it.
            runDelayed(checkOutRunnable, 300L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelDelayed(checkOutRunnable);
    }

    /**
     * The launcher store opened after applying answers 2 on back: the checkout follows. When the
     * apply or checkout flow is back on the home page, the rate dialog gets its chance; the theme
     * page counts the flow as its ad, so its resume does not bounce to the splash.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes count as the theme page's ad, whatever the result.
        if (requestCode == 102 || requestCode == 103) {
            themeFragment.setAdShown(true);
        }
        // onActivityResult runs before onResume, so the flag set here triggers the checkout in the
        // coming onResume; the rate dialog is skipped then.
        if (requestCode == 103 && resultCode == 2) {
            checkOutPending = true;
        } else if (requestCode == 102 || requestCode == 103) {
            new RateDialog(this).tryShow(this, null);
        }
    }

    /**
     * Back goes to the theme page's guide first (promotion wall, then the keyboard dialog); while
     * the page stays, the theme page counts the guide as its ad.
     */
    @Override
    public void onBackPressed() {
        // true means a guide took the back press, so the page stays open.
        if (!themeFragment.keyboardGuide.tryShowGuide("back")) {
            super.onBackPressed();
        } else {
            themeFragment.setAdShown(true);
        }
    }
}
