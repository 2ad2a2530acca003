package app.ads.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.ads.core.settings.PluginSettings;

/**
 * Shares this app's state with the peer apps in its saved app list: syncAppList sends each of them
 * the payload as a broadcast. Nothing in this app receives it.
 */
public abstract class PeerSyncBase {

    /**
     * Peer apps receive by this action, so both sides must use the same string.
     */
    public static final String ACTION_PEER_SYNC = "com.bralerix.plugin.action.PEER_SYNC";

    protected abstract void saveAppList(Context context, PluginSettings appList);

    protected abstract boolean isSyncEnabled();

    protected abstract int getSyncType();

    protected abstract String getLastSyncKey(Context context);

    protected abstract PluginSettings loadAppList(Context context);

    public abstract String buildSyncPayload(Context context, String key, String extra);

    /**
     * The payload carries the last sync key and the app list as JSON.
     */
    public void syncAppList(Context context) {
        PluginSettings appList = loadAppList(context);
        // The list is loaded first, but nothing is sent when sync is off or no list is saved.
        if (!isSyncEnabled() || appList == null || appList.apps == null) {
            return;
        }
        // One payload is built once and the same payload goes to every peer.
        String payload = buildSyncPayload(context, getLastSyncKey(context), appList.toJson());
        for (String pkg : appList.apps) {
            // Empty entries and this app's own package are skipped, so the app never broadcasts to
            // itself.
            if (!TextUtils.isEmpty(pkg) && !pkg.equals(context.getPackageName())) {
                // setPackage delivers each broadcast to that one app only.
                context.sendBroadcast(new Intent(ACTION_PEER_SYNC).setPackage(pkg)
                        .putExtra("sync_type", getSyncType()).putExtra("payload", payload));
            }
        }
    }

    public void refresh(Context context) {
        syncAppList(context);
    }
}
