/*
 * Acts on a tap of the recommended theme icon. It looks up the theme at the fragment's
 * selectedPosition, opens its package, records the click and hides the recommendation views.
 * Nothing happens if the theme list is null or empty, the fragment has no context, the position is
 * out of range, or the theme has no package name.
 */
package app.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.common.analytics.Analytics;
import app.common.util.PackageUtils;
import stats.common.StatsParams;
import com.bralerix.plugin.request.model.Theme;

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
        // selectedPosition is set by ThemeListFilterTask. The bounds check also covers negative
        // values and positions left stale after the list was refilled smaller.
        if (outer.selectedPosition >= 0 && outer.selectedPosition < outer.themes.size()) {
            Theme selectedTheme = outer.themes.get(outer.selectedPosition);
            if (selectedTheme != null) {
                String pkgName = selectedTheme.pkgName;
                if (!TextUtils.isEmpty(pkgName)) {
                    PackageUtils.openPackage(context, pkgName, "recommend_icon");
                    // Recording the package as clicked makes ThemeListFilterTask skip it on later
                    // picks.
                    outer.saveClickedTheme(pkgName);
                    // These are the same four card views that ThemeListFilterTask hides when no
                    // theme is left to show.
                    outer.themeLayout.setVisibility(View.GONE);
                    outer.themeIconView.setVisibility(View.GONE);
                    outer.redDot.setVisibility(View.GONE);
                    outer.themeAdView.setVisibility(View.GONE);
                    StatsParams.EventParams eventParams = new StatsParams.EventParams();
                    eventParams.put("name", pkgName);
                    Analytics.logEventWithParams(context, "theme_recommend_icon", "click", eventParams);
                }
            }
        }
    }
}
