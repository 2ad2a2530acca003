/*
 * Chooses which keyboard package and type to report by querying an ordered list of matchers that
 * initialize fills. computeState first checks the current input method, then name matches among
 * the listed input methods, then among the installed packages, then a matcher's default package.
 * It returns a KeyboardState coded 0 to 4. Matchers keep state that checkPackage feeds and reset
 * clears, so each pass resets, feeds, and then queries. Until initialize runs, the matcher list is
 * empty and computeState falls through to state 0.
 */
package app.keyboard.match;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;

import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.util.AppInfoHelper;
import app.keyboard.match.core.KeyboardType;
import app.keyboard.match.core.matcher.DefaultKeyboardMatcher;
import app.keyboard.match.core.matcher.InstalledPackageMatcher;
import app.keyboard.match.core.matcher.KeyboardInfoMatcher;
import app.keyboard.match.core.matcher.KeyboardMatcher;
import app.keyboard.match.util.InputMethodUtils;

import com.kikatech.theme.core.config.model.KeyboardInfo;
import com.kikatech.theme.receiver.PackageReceiver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardMatcherRegistry {
    /**
     * List order sets priority: every find method returns the first matcher that answers.
     */
    List<KeyboardMatcher> matchers = new LinkedList<>();

    private boolean dirty = true;

    public static KeyboardMatcherRegistry getInstance() {
        return KeyboardMatcherInstanceHolder.instance;
    }

    private static class KeyboardMatcherInstanceHolder {
        static KeyboardMatcherRegistry instance = new KeyboardMatcherRegistry();
    }

    public void markDirty() {
        dirty = true;
    }

    private KeyboardMatcherRegistry() {
    }

    /**
     * Holds the last result from updateState. computeState does not write it.
     */
    private KeyboardState state;

    public KeyboardState updateState(Context context) {
        state = computeState(context);
        return state;

    }

    /**
     * Loads installed packages before building matchers. Clearing first keeps repeated calls from
     * stacking duplicate matchers.
     */
    public void initialize(Context context) {
        InstalledPackages.getInstance().load(context);
        matchers.clear();
        matchers.add(new KeyboardInfoMatcher(context));
        matchers.add(new InstalledPackageMatcher(context));
        matchers.add(new DefaultKeyboardMatcher(context));
        PackageReceiver.register(context);
    }

    /**
     * Only KeyboardInfoMatcher entries receive kbInfos. The local broadcast is sent even if no
     * matcher took them.
     */
    public void updateKeyboards(Context context, List<KeyboardInfo> kbInfos) {
        for (KeyboardMatcher m : matchers) {
            if (m instanceof KeyboardInfoMatcher) {
                ((KeyboardInfoMatcher) m).setKeyboardInfos(kbInfos);
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.bralerix.action.KEYBOARD_MATCH_CHANGED"));
    }

    /**
     * Synchronized so two computations cannot interleave their reset-and-feed passes over the
     * shared matcher state.
     */
    public synchronized KeyboardState computeState(Context context) {
        String packageName = InputMethodUtils.getCurrentInputMethodPackage(context);
        KeyboardMatcher foundMatcher = findMatcher(packageName);
        // Blanking the name means the current keyboard is unmatched. This skips the state 4/2
        // branch and leads into the rescan below.
        if (foundMatcher == null) {
            packageName = "";
        }


        if (!TextUtils.isEmpty(packageName) && foundMatcher != null) {
            int versionCode = InputMethodUtils.getVersionCode(context, packageName);
            int minVersion = foundMatcher.getMinVersionCode(packageName);
            // states: 0 none, 1 default, 2 outdated, 3 name matched, 4 current keyboard matched
            if (versionCode < minVersion) {
                // Example: an installed versionCode of 5 against a minVersion of 7 returns state
                // 2. A versionCode of 7 or more returns state 4.
                return new KeyboardState(2, packageName, foundMatcher.getKeyboardType());
            }
            return new KeyboardState(4, packageName, foundMatcher.getKeyboardType());
        }

        // packageName is always empty here, because a non-null matcher with a non-empty name has
        // already returned. Every call that gets this far runs this rescan.
        if (TextUtils.isEmpty(packageName)) {
            resetMatchers();
            List<InputMethodInfo> inputMethodInfos = InputMethodUtils.getInputMethodList(context);
            if (inputMethodInfos != null && !inputMethodInfos.isEmpty()) {
                for (InputMethodInfo info : inputMethodInfos) {
                    // Input method packages are fed without a PackageInfo. Matchers only see the
                    // name.
                    onPackageChanged(info.getPackageName(), null);
                }
            }
        }

        // try with named matchers;
        Pair<KeyboardMatcher, String> namedMatcher = findNamedMatcher();
        if (namedMatcher != null) {
            foundMatcher = namedMatcher.first;
            packageName = namedMatcher.second;
        }

        // A name match from either pass is reported as state 3, with no version check.
        if (!TextUtils.isEmpty(packageName) && foundMatcher != null) {
            return new KeyboardState(3, packageName, foundMatcher.getKeyboardType());
        }

        //try with installed packages.
        List<PackageInfo> packageInfos = InstalledPackages.getInstance().getPackages();
        if (packageInfos != null && !packageInfos.isEmpty()) {
            // Resets again so matchers are fed installed packages with their PackageInfo, rather
            // than keeping the input-method pass.
            resetMatchers();
            for (PackageInfo info : packageInfos) {
                onPackageChanged(info.packageName, info);
            }
            namedMatcher = findNamedMatcher();
            if (namedMatcher != null) {
                foundMatcher = namedMatcher.first;
                packageName = namedMatcher.second;
            }
        }
        // If neither pass named a package, packageName is still empty and this check fails.
        if (!TextUtils.isEmpty(packageName) && foundMatcher != null) {
            return new KeyboardState(3, packageName, foundMatcher.getKeyboardType());
        }


        // try to use default type;
        if (matchers == null || matchers.isEmpty()) {
            // no matchers: fall back to the main keyboard
            return new KeyboardState(0, "", KeyboardType.MAIN_KEYBOARD);
        }
        // The first non-empty default package gives state 1, with the type from the matcher that
        // supplied it.
        Pair<KeyboardMatcher, String> defaultMatcher = findDefaultMatcher();
        if (defaultMatcher != null) {
            foundMatcher = defaultMatcher.first;
            packageName = defaultMatcher.second;
            return new KeyboardState(1, packageName, foundMatcher.getKeyboardType());
        }

        // No matcher offered a default, so the result is the same as with no matchers at all.
        return new KeyboardState(0, "", KeyboardType.MAIN_KEYBOARD);
    }

    private void resetMatchers() {
        for (KeyboardMatcher matcher : matchers) {
            if (matcher != null) {
                matcher.reset();
            }
        }
    }

    /**
     * Returns the first non-null matcher that reports a non-empty name-matched package, or null
     * when none does.
     */
    private Pair<KeyboardMatcher, String> findNamedMatcher() {
        for (KeyboardMatcher matcher : matchers) {
            if (matcher != null) {
                String pkgName = matcher.getNameMatchedPackage();
                if (!TextUtils.isEmpty(pkgName)) {
                    return new Pair<>(matcher, pkgName);
                }
            }
        }
        return null;
    }

    private Pair<KeyboardMatcher, String> findDefaultMatcher() {
        for (KeyboardMatcher matcher : matchers) {
            if (matcher != null) {
                String pkgName = matcher.getDefaultPackage();
                if (!TextUtils.isEmpty(pkgName)) {
                    return new Pair<>(matcher, pkgName);
                }
            }
        }
        return null;
    }

    /**
     * Each matcher is asked with a null PackageInfo. packageName is passed as given, even if empty
     * or null.
     */
    public KeyboardMatcher findMatcher(String packageName) {
        for (KeyboardMatcher matcher : matchers) {
            if (matcher != null && matcher.matches(packageName, null)) {
                return matcher;
            }
        }
        return null;
    }

    /**
     * Pushes the same package to every matcher. The matchers decide what to record.
     */
    private void onPackageChanged(String packageName, PackageInfo packageInfo) {
        for (KeyboardMatcher matcher : matchers) {
            if (matcher != null) {
                matcher.checkPackage(packageName, packageInfo);
            }
        }
    }

    /**
     * Builds a comma-joined list with a trailing comma, e.g. "a,b,". A package that several
     * matchers accept appears once per matcher. No matches give an empty string.
     */
    public String getMatchingPackages(Context context) {
        StringBuilder sb = new StringBuilder();
        List<InputMethodInfo> inputMethodInfos = AppInfoHelper.getInputMethodList(context);
        if (inputMethodInfos != null && !inputMethodInfos.isEmpty()) {
            for (InputMethodInfo info : inputMethodInfos) {
                if (!TextUtils.isEmpty(info.getPackageName())) {
                    for (KeyboardMatcher matcher : matchers) {
                        if (matcher.matches(info.getPackageName(), null)) {
                            sb.append(info.getPackageName());
                            sb.append(",");
                        }
                    }
                }
            }
        }
        return sb.toString();
    }
}
