/*
 * Click listener that forwards a tap on its view to the shortcut store's onBackPressed, sharing
 * the back key's exit path.
 */
package com.bralerix.plugin.themestore.activity;

import android.view.View;

class ShortcutBackClickListener implements View.OnClickListener {
    final ShortcutThemeStoreActivity activity;

    ShortcutBackClickListener(ShortcutThemeStoreActivity themeStoreActivity) {
        activity = themeStoreActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
