/*
 * Click listener that calls the detail activity's retry for any click, without checking which view
 * was tapped.
 */
package com.bralerix.plugin.themestore.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ThemeDetailBaseActivity activity;

    RetryClickListener(ThemeDetailBaseActivity themeDetailBaseActivity) {
        activity = themeDetailBaseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.retry();
    }
}
