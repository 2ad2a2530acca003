package app.keyboard.match.core.matcher;

import android.content.pm.PackageInfo;

import app.keyboard.match.core.KeyboardType;

/**
 * Knows which keyboard packages one source supports and remembers the first one a scan meets.
 */
public abstract class KeyboardMatcher {
    /**
     * Null means no match yet. checkPackage sets it once per scan and reset clears it.
     */
    private String matchedPackage;

    /**
     * True when pkg is a keyboard this matcher supports.
     */
    public abstract boolean matches(String pkg, PackageInfo info);

    public void checkPackage(String pkg, PackageInfo info) {
        // matches is not called once a package is held, so the first supported package wins and
        // later ones are ignored.
        if (matchedPackage == null && matches(pkg, info)) {
            matchedPackage = pkg;
        }
    }

    /**
     * The first supported package seen since the last reset, or null.
     */
    public String getNameMatchedPackage() {
        return matchedPackage;
    }

    public void reset() {
        matchedPackage = null;
    }

    /**
     * The package to offer when no supported keyboard is present; null here.
     */
    public String getDefaultPackage() {
        return null;
    }

    /**
     * Lowest supported version code of pkg; 0 accepts any.
     */
    public int getMinVersionCode(String pkg) {
        return 0;
    }

    public KeyboardType getKeyboardType() {
        return KeyboardType.MAIN_KEYBOARD;
    }
}
