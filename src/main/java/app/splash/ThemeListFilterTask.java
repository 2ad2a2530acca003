/*
 * Works on the fragment's current themes list together with its click and install state to choose
 * the theme the recommendation card shows. shortDelay is passed on to showThemeIcon. A null or
 * empty list returns without touching any views.
 */
package app.splash;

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
    final boolean shortDelay;

    ThemeListFilterTask(ThemeStoreFragment ref, boolean shortDelay) {
        this.outer = ref;
        this.shortDelay = shortDelay;
    }

    @Override
    public void run() {
        if (outer.themes == null || outer.themes.isEmpty()) {
            return;
        }
        List<Integer> availableIndices = new ArrayList<>(outer.themes.size());
        for (int i = 0; i < outer.themes.size(); i++) {
            Theme theme = outer.themes.get(i);
            if (theme == null) continue;
            if (TextUtils.isEmpty(theme.pkgName)) continue;
            // Themes are skipped when they are null, have no package name, were already clicked
            // via the recommend icon, or are already installed.
            if (outer.isThemeClicked(theme.pkgName)) continue;
            if (!PackageUtils.isInstalled(outer.getContext(), theme.pkgName)) {
                availableIndices.add(i);
            }
        }
        if (availableIndices.isEmpty()) {
            outer.themeLayout.setVisibility(View.GONE);
            outer.themeIconView.setVisibility(View.GONE);
            outer.redDot.setVisibility(View.GONE);
            outer.themeAdView.setVisibility(View.GONE);
        } else {
            // Example: with four themes where index 1 was clicked and index 3 is installed, the
            // candidates are [0, 2], and one of them is picked at random as selectedPosition.
            Integer chosenIndex = availableIndices.get(new Random().nextInt(availableIndices.size()));
            outer.selectedPosition = chosenIndex;
            outer.showThemeIcon(shortDelay);
        }
    }
}
