/*
 * Runnable that has its detail activity request an ad for the activity's own placement id, using
 * the application context and the flags false, true.
 */
package com.bralerix.plugin.themestore.activity;

class AdLoadRunnable implements Runnable {
    final ThemeDetailBaseActivity activity;

    AdLoadRunnable(ThemeDetailBaseActivity themeDetailBaseActivity) {
        activity = themeDetailBaseActivity;
    }

    @Override
    public void run() {
        activity.requestAd(activity.getApplicationContext(), activity.getPlacementId(),
                false, true);
    }
}
