/*
 * Forwards close events of an ad to the callback held by its AdUnitInfo record. The callback is
 * read from the record at each event, so one set on the record later is still reached.
 */
package com.bralerix.plugin.manager;

import app.ads.admob.AdUnitInfo;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final AdManager adManager;
    final AdUnitInfo adRecord;

    AdClosedListener(AdManager manager, AdUnitInfo record) {
        adManager = manager;
        adRecord = record;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (adRecord.getCallback() != null) {
            adRecord.getCallback().onAdClosed();
        }
    }

    /**
     * Leaving the app is reported to the callback as a close.
     */
    @Override
    public void onAdLeftApplication() {
        if (adRecord.getCallback() != null) {
            adRecord.getCallback().onAdClosed();
        }
    }
}
