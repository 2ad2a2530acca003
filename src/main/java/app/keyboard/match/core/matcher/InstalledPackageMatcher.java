/*
 * Matches on the package name alone against a fixed list of three packages. The PackageInfo and
 * the context are ignored, which is why any version passes.
 */
package app.keyboard.match.core.matcher;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.keyboard.match.config.constant.KeyboardPackages;

import java.util.Arrays;
import java.util.List;

/**
 * Supports the keyboards built into the app, in any version.
 */
public class InstalledPackageMatcher extends KeyboardMatcher {
    private static final List<String> PACKAGES = Arrays.asList(KeyboardPackages.PRIMARY_KEYBOARD,
            KeyboardPackages.PRIMARY_KEYBOARD_VARIANT, KeyboardPackages.SECONDARY_KEYBOARD);

    public InstalledPackageMatcher(Context context) {
    }

    @Override
    public boolean matches(String pkg, PackageInfo info) {
        // An exact, case-sensitive string match.
        return PACKAGES.contains(pkg);
    }
}
