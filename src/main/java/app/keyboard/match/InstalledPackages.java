/*
 * Keeps one shared, lazily created list of installed packages, loaded once through
 * InputMethodUtils and then edited in place as packages are added or removed. Each add or remove
 * that changes the list calls markDirty on KeyboardMatcherRegistry. addPackage uses the context
 * saved by load, so load must run before it. getPackages returns the live list field itself, so
 * callers see later edits.
 */
package app.keyboard.match;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import app.keyboard.match.util.InputMethodUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class InstalledPackages {
    private Context context;
    /**
     * Starts empty so getPackages and removePackage work before load. The first load replaces it
     * with the fetched list.
     */
    private List<PackageInfo> packages = new LinkedList<>();
    private boolean initialized;

    public static InstalledPackages getInstance() {
        return InstalledPackagesInstanceHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and Java runs class
     * initialization only once, so one instance is created lazily without locking.
     */
    private static class InstalledPackagesInstanceHolder {
        static InstalledPackages instance = new InstalledPackages();
    }

    /**
     * Only the first call fetches packages. Later calls just swap in the new context and keep the
     * existing list.
     */
    public synchronized void load(Context context) {
        if (initialized) {
            this.context = context;
            return;
        }
        initialized = true;
        this.context = context;
        packages = InputMethodUtils.getInstalledPackages(context);
    }

    private InstalledPackages() {
    }

    public void removePackage(String packageName) {
        Log.e("InstalledPackagesHolder", packageName);
        // Null or empty names return here, after being logged.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Stops at the first entry whose packageName equals the argument. When nothing matches,
        // the list and the registry's dirty flag are left as they were.
        for (Iterator<PackageInfo> i = packages.listIterator(); i.hasNext(); ) {
            PackageInfo info = i.next();
            if (packageName.equals(info.packageName)) {
                i.remove();
                KeyboardMatcherRegistry.getInstance().markDirty();
                break;
            }
        }
    }

    public List<PackageInfo> getPackages() {
        return packages;
    }

    public void addPackage(String packageName) {
        Log.e("InstalledPackagesHolder", packageName);
        // Uses the context stored by load. A null result adds nothing and does not mark the
        // registry dirty.
        PackageInfo info = InputMethodUtils.getPackageInfo(context, packageName);
        if (info != null) {
            packages.add(info);
            KeyboardMatcherRegistry.getInstance().markDirty();
        }
    }

}
