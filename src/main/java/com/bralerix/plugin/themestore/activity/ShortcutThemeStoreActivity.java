/*
 * Shortcut-entry store screen with a Theme tab and a Launcher tab over a ViewPager. onCreate binds
 * the pager to a ThemeStorePagerAdapter and links the tab strip. It swaps the first two tabs for
 * custom views whose click areas drive the pager, and it registers a page listener that logs tab
 * shows. Back leaves for the tab activity class chosen by ThemeStoreUtils.
 */
package com.bralerix.plugin.themestore.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.manager.App;

import app.themestore.adapter.ThemeStorePagerAdapter;
import app.analytics.LauncherTracker;
import themestore.launch.ThemeStoreUtils;

public class ShortcutThemeStoreActivity extends BaseActivity {

    /**
     * Package-private so the page listener can fetch the selected fragment.
     */
    ThemeStorePagerAdapter pagerAdapter;
    /**
     * Package-private so the tab click listener can change the page.
     */
    ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Held in a field so onDestroy removes the same instance that onCreate added.
     */
    private ViewPager.OnPageChangeListener pageListener = new ShortcutPageChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_theme_store);
        View backButton = findViewById(R.id.back_to_home);
        backButton.setOnClickListener(new ShortcutBackClickListener(this));
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.app_name);
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.vp_content);
        pagerAdapter = new ThemeStorePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager makes one tab per page, and indexes 0 and 1 are then given custom
        // views.
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));
        viewPager.addOnPageChangeListener(pageListener);
        // Logged directly because the pager reports no selection for its starting page 0.
        LauncherTracker.reportThemeTabShow();
    }

    /**
     * Selected text uses colorAccent and unselected text white. ColorStateList takes the first
     * matching state set, so the selected entry must stay first. Index 0 gives "Theme" with the
     * artboard icon; any other index gives "Launcher" with the hot icon.
     */
    private View createTabView(int index) {
        final int[][] states = new int[][] {
                new int[] { android.R.attr.state_selected },
                new int[] { -android.R.attr.state_selected },
        };

        int[] colors = new int[] {
                ContextCompat.getColor(this, R.color.colorAccent),
                ContextCompat.getColor(this,R.color.white)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);

        View tabView = getLayoutInflater().inflate(R.layout.tab_shortcut, null);
        TextView tabTitle = tabView.findViewById(R.id.tv_tab_title);
        tabTitle.setTextColor(colorStateList);
        ImageView tabIcon = tabView.findViewById(R.id.iv_tab_icon);
        tabTitle.setText(index == 0 ? "Theme" : "Launcher");
        tabIcon.setImageResource(index == 0 ? R.drawable.ic_artboard : R.drawable.ic_hot);
        // Clicks land on the v_click_event child, so ShortcutTabClickListener logs the click
        // before the pager moves.
        tabView.findViewById(R.id.v_click_event).setOnClickListener(new ShortcutTabClickListener(this, index));

        return tabView;
    }

    /**
     * Starts the tab activity from the application context and then finishes, rather than
     * returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(App.getAppContext(), ThemeStoreUtils.getTabActivityClass()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.removeOnPageChangeListener(pageListener);
    }
}
