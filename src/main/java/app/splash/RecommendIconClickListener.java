package app.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.common.analytics.Analytics;
import app.common.util.PackageUtils;
import stats.common.StatsParams;
import com.bralerix.plugin.request.model.Theme;

/**
 * Handles a tap on the recommended theme. It tracks and saves the selected package and hides every
 * part of the card, so a clicked theme isn't offered again.
 */
class RecommendIconClickListener implements View.OnClickListener {
    final ThemeStoreFragment outer;

    RecommendIconClickListener(ThemeStoreFragment ref) {
        this.outer = ref;
    }

    @Override
    public void onClick(View v) {
        if (outer.themes == null || outer.themes.isEmpty()) {
            return;
        }
        Context context = outer.getContext();
        if (context == null) {
            return;
        }
        // Bounds-checks the position because the theme list can be refilled, or shrink, after the
        // selection was made.
        boolean validPosition = outer.selectedPosition >= 0 && outer.selectedPosition < outer.themes.size();
        if (validPosition) {
            Theme selectedTheme = outer.themes.get(outer.selectedPosition);
            boolean themeValid = selectedTheme != null;
            if (themeValid) {
                String pkgName = selectedTheme.pkgName;
                boolean hasPkg = !TextUtils.isEmpty(pkgName);
                if (hasPkg) {
                    context = outer.getContext();
                    pkgName = selectedTheme.pkgName;
                    String eventType = "recommend_icon";
                    PackageUtils.trackPackageEvent(context, pkgName, eventType);
                    pkgName = selectedTheme.pkgName;
                    // Saving the click makes ThemeListFilterTask skip this package on later picks.
                    outer.saveClickedTheme(pkgName);
                    outer.themeLayout.setVisibility(View.GONE);
                    outer.themeIconView.setVisibility(View.GONE);
                    outer.redDot.setVisibility(View.GONE);
                    outer.themeAdView.setVisibility(View.GONE);
                    StatsParams.EventParams eventParams = new StatsParams.EventParams();
                    pkgName = selectedTheme.pkgName;
                    eventParams.put("name", pkgName);
                    context = outer.getContext();
                    String eventName = "theme_recommend_icon";
                    String action = "click";
                    Analytics.logEventWithParams(context, eventName, action, eventParams);
                }
            }
        }
    }
}
