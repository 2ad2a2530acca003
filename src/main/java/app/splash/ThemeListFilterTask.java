package app.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.common.util.PackageUtils;
import com.bralerix.plugin.request.model.Theme;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// Picks a random theme that is neither already clicked nor installed, or hides the card if none is left
class ThemeListFilterTask implements Runnable {
    final ThemeStoreFragment outer;
    final boolean animate;

    ThemeListFilterTask(ThemeStoreFragment ref, boolean animate) {
        this.outer = ref;
        this.animate = animate;
    }

    @Override
    public void run() {
        // A null or empty list returns without touching visibility. The card is hidden only when
        // themes exist but none qualifies.
        boolean noList = outer.themes == null;
        if (noList || outer.themes.isEmpty()) {
            return;
        }
        int estimatedSize = outer.themes.size();
        List<Integer> availableIndices = new ArrayList<>(estimatedSize);
        for (int i = 0; i < outer.themes.size(); i++) {
            Theme theme = outer.themes.get(i);
            if (theme == null) continue;
            boolean hasPkg = !TextUtils.isEmpty(theme.pkgName);
            if (!hasPkg) continue;
            boolean blocked = outer.isThemeClicked(theme.pkgName);
            if (blocked) continue;
            Context ctx = outer.getContext();
            boolean installed = PackageUtils.isPackageInstalled(ctx, theme.pkgName);
            if (!installed) {
                availableIndices.add(i);
            }
        }
        boolean emptyList = availableIndices.isEmpty();
        if (emptyList) {
            outer.themeLayout.setVisibility(View.GONE);
            outer.themeIconView.setVisibility(View.GONE);
            outer.redDot.setVisibility(View.GONE);
            outer.themeAdView.setVisibility(View.GONE);
        } else {
            Random rng = new Random();
            int listSize = availableIndices.size();
            // Picks uniformly among the qualifying indices. For example, with qualifying indices
            // [0, 3, 5], each one is chosen with probability 1/3.
            int randomOffset = rng.nextInt(listSize);
            Integer chosenIndex = availableIndices.get(randomOffset);
            // Stores the index into the full themes list, not into the filtered list, so
            // RecommendIconClickListener can read it directly.
            outer.selectedPosition = chosenIndex;
            outer.showThemeIcon(animate);
        }
    }
}
