/*
 * Supplies PeerSyncBase with storage, flag and key hooks backed by PluginSettingsStore, through
 * one lazily created instance. A key arrives as "package|text", the format buildSyncPayload
 * produces, and applyKey splits it into the current key package and the saved key text. removeKey
 * clears the current key when it matches and drops the package from the stored app list.
 */
package app.tips;

import android.content.Context;
import android.text.TextUtils;

import app.ads.core.FeatureFlags;
import app.ads.core.PeerSyncBase;
import app.ads.core.settings.PluginSettings;
import app.ads.core.settings.PluginSettingsStore;

import com.bralerix.plugin.manager.App;

import java.util.List;

public class PluginStateManager extends PeerSyncBase {

    private static PluginStateManager instance;

    private PluginStateManager() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PluginStateManager getInstance() {
        if (instance == null) {
            instance = new PluginStateManager();
        }
        return instance;
    }

    @Override
    protected void saveAppList(Context context, PluginSettings appList) {
        PluginSettingsStore.save(context, appList);
    }

    @Override
    protected boolean isSyncEnabled() {
        return FeatureFlags.PEER_SYNC_ENABLED;
    }

    public boolean isInstalled(Context context) {
        // Checks whether the store lists this app's own package name.
        return PluginSettingsStore.contains(context, context.getPackageName());
    }

    @Override
    protected int getSyncType() {
        return 102;
    }

    @Override
    protected String getLastSyncKey(Context context) {
        return PluginSettingsStore.getCurrentKeyPackage(context);
    }

    @Override
    protected PluginSettings loadAppList(Context context) {
        return PluginSettingsStore.load(context);
    }

    @Override
    public String buildSyncPayload(Context context, String key, String extra) {
        // Context is unused; key "a" with extra "b" yields "a|b".
        return new StringBuilder().append(key).append("|").append(extra).toString();
    }

    public void applyKey(String encryptKey) {
        // With the feature flag off, keys are ignored entirely.
        if (!FeatureFlags.PEER_SYNC_ENABLED) {
            return;
        }

        if (TextUtils.isEmpty(encryptKey)) {
            return;
        }

        // Splits at the first bar, so "p|x|y" gives package "p" and text "x|y"; input without a
        // bar is ignored.
        int sepPos = encryptKey.indexOf("|");
        if (sepPos < 0) {
            return;
        }

        String keyAppPkg = encryptKey.substring(0, sepPos);
        String keyTxt = encryptKey.substring(sepPos + 1);
        setCurrentKey(App.getAppContext(), keyAppPkg);
        PluginSettingsStore.saveKeyText(App.getAppContext(), keyTxt);
    }

    public void setCurrentKey(Context context, String keyAppPkg) {
        PluginSettingsStore.setCurrentKeyPackage(context, keyAppPkg);
    }

    public boolean hasConfig(Context context) {
        return PluginSettingsStore.hasConfig(context);
    }

    public void removeKey(String keyAppPkg) {
        Context context = App.getAppContext();
        String currentKey = PluginSettingsStore.getCurrentKeyPackage(context);
        if (TextUtils.equals(currentKey, keyAppPkg)) {
            // Only a matching current key is cleared, and a different one stays.
            setCurrentKey(context, null);
        }
        PluginSettings appList = PluginSettingsStore.load(context);
        if (appList != null) {
            List<String> packageNames = appList.apps;
            if (packageNames != null && packageNames.contains(keyAppPkg)) {
                // Saves only when the package was present, so an unchanged list is not written.
                appList.apps.remove(keyAppPkg);
                PluginSettingsStore.save(context, appList);
            }
        }
    }
}
