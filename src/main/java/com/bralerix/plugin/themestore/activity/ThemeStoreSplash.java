/*
 * Full-screen splash shown before the shortcut store. onCreate finishes at once when the theme
 * store flag is off. Otherwise it sets the store layout and shows a SplashAdController fragment,
 * with this activity as its listener. The controller's onResult either shows a native interstitial
 * for a result, after which onActivityResult opens ShortcutThemeStoreActivity, or opens that store
 * directly. Back skips the store and opens the tab activity instead.
 */
package com.bralerix.plugin.themestore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;

import app.common.analytics.Analytics;
import app.ads.core.FeatureFlags;
import themestore.ui.SplashAdController;
import themestore.launch.ThemeStoreUtils;

@BaseActivity.PageTrack("page_theme_store_splash")
public class ThemeStoreSplash extends BaseActivity implements SplashAdController.SplashListener {

    /**
     * The fragment to hide on the next showFragment call; loadStoreFragment sets it only after
     * showing, so the first call hides nothing.
     */
    private Fragment previousFragment = null;
    private Fragment currentFragment = null;

    /**
     * Returns early if the fragment is already current. A fragment not yet added goes into
     * fragment_content with its class name as tag. executePendingTransactions then applies the
     * commit at once, and each real switch logs the splash event.
     */
    private void showFragment(Fragment fragment) {
        if (currentFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (previousFragment != null) {
            transaction.hide(previousFragment);
        }
        currentFragment = fragment;
        if (fragment.isAdded()) {
            transaction.show(fragment);
            transaction.commit();
        } else {
            transaction.add(R.id.fragment_content, fragment, fragment.getClass().getName());
            transaction.show(fragment);
            transaction.commit();
        }
        getSupportFragmentManager().executePendingTransactions();
        Analytics.trackEvent(App.getAppContext(), "theme_store_splash");
    }

    private void showStoreLayout() {
        setContentView(R.layout.activity_theme_store);
    }

    private void loadStoreFragment() {
        SplashAdController splashAdController = SplashAdController.newInstance();
        splashAdController.setListener(this);
        showFragment(splashAdController);
        previousFragment = splashAdController;
    }

    @Override
    public void onResult(boolean readyToShow, int placement) {
        // Request code 101 ties the interstitial to onActivityResult, which then opens the store;
        // when no ad page opens, the store opens at once.
        if (readyToShow && AdManager.getInstance().showNativeInterstitialForResult(placement, this, null, 101)) {
            Analytics.trackEvent(App.getAppContext(), "theme_store_splash_ad_ready");
        } else {
            final Intent intent = new Intent(this, ShortcutThemeStoreActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored and the splash stays open.
        if (requestCode == 101) {
            final Intent intent = new Intent(this, ShortcutThemeStoreActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(App.getAppContext(), ThemeStoreUtils.getTabActivityClass()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and full-screen flag are set before super.onCreate and any content
        // view, since requestWindowFeature must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        if (!FeatureFlags.THEME_STORE_ENABLED) {
            finish();
            return;
        }

        // The layout must be in place before loadStoreFragment adds the fragment into its
        // fragment_content container.
        showStoreLayout();

        loadStoreFragment();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
