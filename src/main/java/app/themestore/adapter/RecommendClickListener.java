/*
 * Handles a tap on a launcher recommendation. It requests a splash ad, reports the click with the
 * adapter's launcher source, maps that source to a referrer, logs a screen event under that
 * referrer, and opens the recommended package with it.
 */
package app.themestore.adapter;

import android.view.View;

import app.analytics.LauncherTracker;
import app.tips.EventLogger;

import app.common.util.PackageUtils;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.Recommend;

import themestore.launch.ThemeReferrers;

class RecommendClickListener implements View.OnClickListener {

    final LauncherThemeAdapter.LauncherViewHolder holder;
    final Recommend recommend;
    RecommendClickListener(LauncherThemeAdapter.LauncherViewHolder holder, Recommend recommend) {
        this.holder = holder;
        this.recommend = recommend;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance().requestSplash(null);
        LauncherTracker.reportRecommendClickByType(holder.adapter().launcherSource, recommend);
        // The same referrer is used for the screen log and the package open, so both record the
        // same source.
        String referrer = ThemeReferrers.getReferrerForType(holder.adapter().launcherSource);
        EventLogger.logScreen(referrer);
        PackageUtils.openPackage(App.getAppContext(), recommend.getPkg_name(), referrer);
    }
}
