package app.splash;

import android.content.Context;
import android.text.TextUtils;

import app.theme.list.ThemeRepository;
import app.prefs.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.bralerix.plugin.request.model.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the theme list with fetched entries that have both an icon and a package, caches them
 * as JSON, and then redraws the icons.
 */
class ThemeListCallback implements ThemeRepository.ThemeListener<List<Theme>> {
    final ThemeStoreFragment outer;

    ThemeListCallback(ThemeStoreFragment ref) {
        this.outer = ref;
    }

    @Override
    public void onSuccess(List<Theme> themeList) {
        // Clears the list even when the new result is empty. An empty fetch therefore wipes the
        // shown themes, and the cache keeps the previous JSON.
        boolean noThemes = outer.themes == null;
        if (noThemes) {
            outer.themes = new ArrayList<>();
        } else {
            outer.themes.clear();
        }
        boolean hasNewData = themeList != null && !themeList.isEmpty();
        if (hasNewData) {
            long now = System.currentTimeMillis();
            // The timestamp is written only when the fetch returned data, so an empty result
            // doesn't count as a refresh.
            SharedPreferencesUtils.setLong(outer.getContext(), "theme_card_last", now);
            for (Theme theme : themeList) {
                boolean hasIcon = !TextUtils.isEmpty(theme.pushIcon);
                boolean hasPkg = !TextUtils.isEmpty(theme.pkgName);
                boolean valid = hasIcon && hasPkg;
                if (valid) {
                    outer.themes.add(theme);
                }
            }
            Context cachedCtx = outer.getContext();
            String cacheKey = "theme_icon_card_1";
            Gson gson = new Gson();
            String jsonStr = gson.toJson(outer.themes);
            SharedPreferencesUtils.setString(cachedCtx, cacheKey, jsonStr);
        }
        // Runs even after an empty result. ThemeListFilterTask then returns early on the empty
        // list.
        outer.showThemeIcons(false);
    }

    @Override
    public void onError(Throwable error) {
    }
}
