/*
 * Glide callback for the recommended theme's icon. The red dot and ad view are shown, and a show
 * event naming the theme's package is logged, only once the image has actually loaded; the
 * fragment is reached through the runnable.
 */
package app.splash;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.common.analytics.Analytics;
import stats.common.StatsParams;
import com.bralerix.plugin.request.model.Theme;

class RecommendIconLoadListener implements RequestListener<String, GlideDrawable> {
    final ShowContentRunnable outer;
    final Theme theme;

    RecommendIconLoadListener(ShowContentRunnable ref, Theme theme) {
        this.outer = ref;
        this.theme = theme;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean viaCache, boolean immediate) {
        outer.fragment.redDot.setVisibility(View.VISIBLE);
        outer.fragment.themeAdView.setVisibility(View.VISIBLE);
        StatsParams.EventParams eventParams = new StatsParams.EventParams();
        eventParams.put("name", theme.pkgName);
        Analytics.logEventWithParams(outer.fragment.getContext(), "theme_recommend_icon", "show", eventParams);
        // Returning false lets Glide still put the drawable into its target. Returning false from
        // onException leaves error handling to Glide, with no views shown and no event logged.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean viaCache) {
        return false;
    }
}
