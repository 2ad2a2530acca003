package com.bralerix.plugin.manager;

import android.content.Context;

import app.ads.admob.AdListener2;

/**
 * Only a failed load acts. All other ad events are ignored on purpose.
 */
class AdCallbackAdapter extends AdListener2 {

    final InstallGuideManager outer;
    final Context context;

    AdCallbackAdapter(InstallGuideManager outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailed() {
        // When the first ad fails to load, loads the exit-guide native ad for the outer manager's
        // current type.
        AdManager.getInstance().loadAd(context, outer.exitDefaultGuideType, new GuideAdListener(this));
    }

    @Override
    public void onAdEnabledChanged(boolean enabled) {

    }
}
