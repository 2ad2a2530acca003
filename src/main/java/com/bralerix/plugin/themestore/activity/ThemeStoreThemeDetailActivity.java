/*
 * Theme detail screen for an Item passed as the "KEY_THEME" parcelable. onCreate shows the preview
 * from that item, then asks the theme API for the same key, with ThemeDownloadCallback handling
 * the reply. The download button opens the store page for the theme's package, refreshes state and
 * starts the download.
 */
package com.bralerix.plugin.themestore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.Item;

import app.common.util.PackageUtils;
import app.ads.admob.AdPlacement;
import app.theme.network.ApiClient;

@BaseActivity.PageTrack("page_theme_store_theme_detail")
public class ThemeStoreThemeDetailActivity extends ThemeDetailBaseActivity<Item> implements View.OnClickListener {
    private String themeKey;

    public static Intent createIntent(Context context, Item theme) {
        Intent intent = new Intent(context, ThemeStoreThemeDetailActivity.class);
        intent.putExtra("KEY_THEME", theme);
        return intent;
    }

    protected void bindTheme(Item theme) {
        showPreview(getApplicationContext(), theme.name, theme.preview, theme.pkgName);
    }

    /**
     * Placements are passed as enum ordinals, so reordering AdPlacement changes these ids.
     */
    @Override
    protected int getPlacementId() {
        return AdPlacement.Native_Theme_Store_Detail.ordinal();
    }

    @Override
    protected int getDefaultPlacementId() {
        return AdPlacement.Native_Theme_Store_Detail_Default.ordinal();
    }

    @Override
    public void onClick(View v) {
        // Only the download button is handled; a missing theme or an empty url leaves the tap
        // without effect.
        if (v.equals(downloadButton)) {
            if (theme == null || TextUtils.isEmpty(theme.url)) {
                return;
            }
            // The prefix is already percent-encoded, and the package name is appended to it as is.
            String detail = "shortcut%26utm_content%3D"  + v.getContext().getPackageName();
            PackageUtils.openStore(App.getAppContext(), theme.pkgName, detail);
            refreshState();
            startDownload();
        }
    }

    protected void fetchTheme(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ApiClient.getInstance().getThemeApi(App.getAppContext()).getTheme(key)
                .enqueue(new ThemeDownloadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = getIntent().getParcelableExtra("KEY_THEME");
        if (theme != null) {
            themeKey = theme.key;
            bindTheme(theme);
        }
        // Runs even without a theme extra; themeKey is then null, and fetchTheme returns without
        // making a request.
        fetchTheme(themeKey);
    }
    @Override
    protected String getButtonEventName() {
        return "theme_store_theme_detail_item_download_btn";
    }
}
