/*
 * Receives the loaded theme list and rebuilds the fragment's themes in place, keeping only entries
 * that have both a push icon and a package name. It then calls showThemeIcons(false). An error
 * leaves the previous list untouched.
 */
package app.splash;

import android.text.TextUtils;

import app.theme.list.ThemeRepository;
import app.prefs.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.bralerix.plugin.request.model.Theme;

import java.util.ArrayList;
import java.util.List;

class ThemeListCallback implements ThemeRepository.ThemeListener<List<Theme>> {
    final ThemeStoreFragment outer;

    ThemeListCallback(ThemeStoreFragment ref) {
        this.outer = ref;
    }

    @Override
    public void onSuccess(List<Theme> themeList) {
        if (outer.themes == null) {
            outer.themes = new ArrayList<>();
        } else {
            outer.themes.clear();
        }
        // The timestamp and the JSON cache are written only for a non-empty response. A null or
        // empty one still clears themes, so showThemeIcons(false) runs with an empty list.
        if (themeList != null && !themeList.isEmpty()) {
            SharedPreferencesUtils.setLong(outer.getContext(), "theme_card_last", System.currentTimeMillis());
            for (Theme theme : themeList) {
                if (!TextUtils.isEmpty(theme.pushIcon) && !TextUtils.isEmpty(theme.pkgName)) {
                    outer.themes.add(theme);
                }
            }
            SharedPreferencesUtils.setString(outer.getContext(), "theme_icon_card_1", new Gson().toJson(outer.themes));
        }
        outer.showThemeIcons(false);
    }

    @Override
    public void onError(Throwable error) {
    }
}
