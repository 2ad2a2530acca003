/*
 * A linear search by package name backs both matches and getMinVersionCode, over a list that
 * setKeyboardInfos replaces whole.
 */
package app.keyboard.match.core.matcher;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.kikatech.theme.core.config.model.KeyboardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Supports the keyboards the theme server lists, each with its minimum version; none until the
 * list arrives.
 */
public class KeyboardInfoMatcher extends KeyboardMatcher {
    private List<KeyboardInfo> keyboardInfos = new ArrayList<>();

    public KeyboardInfoMatcher(Context context) {
    }

    public void setKeyboardInfos(List<KeyboardInfo> keyboardInfos) {
        // Keeps the list that is passed in, not a copy, so later changes to that list show here.
        this.keyboardInfos = keyboardInfos;
    }

    private KeyboardInfo find(String pkg) {
        for (KeyboardInfo info : keyboardInfos) {
            // If the list repeats a package, the first entry with that name wins.
            if (info.packageName.equals(pkg)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public boolean matches(String pkg, PackageInfo info) {
        return find(pkg) != null;
    }

    @Override
    public int getMinVersionCode(String pkg) {
        KeyboardInfo info = find(pkg);
        // Returns 0 for a package that is not listed, so no minimum version is reported for it.
        return info == null ? 0 : info.minVersionCode;
    }
}
