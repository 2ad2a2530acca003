/*
 * Two-tab store screen, Launcher then Keyboard, whose pages and back behaviour depend on the
 * "use_type" extra. onCreate fills the pager with a recommend fragment and a keyboard store
 * fragment and wires the tab strip. It also attaches listeners that log page shows and route the
 * back button to onBackPressed. The "from" extra feeds both the keyboard fragment and
 * getShowEvent.
 */
package com.bralerix.plugin.themestore.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.analytics.Analytics;
import app.themestore.adapter.ThemeTabPagerAdapter;
import themestore.ui.RecommendFragment;
import themestore.ui.ThemeStoreFragment;
import app.analytics.LauncherTracker;
import app.tips.EnabledTipHelper;

public class LauncherThemeStoreActivity extends BaseActivity {

    private int useType;
    private String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        setContentView(R.layout.activity_launcher_theme_store);
        TabLayout tabLayout = findViewById(R.id.content_indicator);
        ViewPager viewPager = findViewById(R.id.content_vp);

        // Defaults to 29 when the extra is missing. Only 29 and 30 add fragments below, so any
        // other value leaves the pager with no pages.
        useType = getIntent().getIntExtra("use_type", 29);
        findViewById(R.id.back_to_home).setOnClickListener(new LauncherBackClickListener(this));
        View tipView = findViewById(R.id.ll_tips_theme_enabled);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("Launcher");
        titles.add("Keyboard");
        Fragment keyboardFragment;
        Fragment launcherFragment;

        // Both cases add the launcher fragment first to match the title order. Type 29 uses
        // recommend mode 4 and hides the tip. Type 30 uses mode 3, shows the enabled tip and hides
        // the back button.
        switch (useType) {
            case 29:
                launcherFragment = RecommendFragment.newInstance(4);
                tipView.setVisibility(View.GONE);
                fragments.add(launcherFragment);

                keyboardFragment = ThemeStoreFragment.newInstanceFrom(from);
                fragments.add(keyboardFragment);
                break;
            case 30:
                launcherFragment = RecommendFragment.newInstance(3);
                tipView.setVisibility(View.VISIBLE);
                EnabledTipHelper.showEnabledTip(tipView);
                findViewById(R.id.back_to_home).setVisibility(View.GONE);
                fragments.add(launcherFragment);

                keyboardFragment = ThemeStoreFragment.newInstanceFrom(from);
                fragments.add(keyboardFragment);
                break;
        }

        ThemeTabPagerAdapter adapter = new ThemeTabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new LauncherPageChangeListener(this));

        // Logged here because the pager does not report its starting page 0 through
        // onPageSelected.
        Analytics.trackPageEvent(getApplicationContext(), "apply_page", "launcher_page_show");
    }

    /**
     * A from of "splash" maps to splash_page_show and "apply" to apply_page_show; null or any
     * other value gives "undefined".
     */
    final String getShowEvent() {
        String event = "undefined";
        if ("splash".equals(from)) {
            event = "splash_page_show";
        } else if ("apply".equals(from)) {
            event = "apply_page_show";
        }
        return event;
    }

    /**
     * Type 29 reports the back event and type 30 returns result code 2 to the caller; every type
     * then finishes.
     */
    @Override
    public void onBackPressed() {
        switch (useType) {
            case 29:
                LauncherTracker.reportBack();
                break;
            case 30:
                setResult(2);
                break;
        }
        finish();
    }
}
