/*
 * Listener created by AdAwareHandler.show for one ad display. When the ad closes, it runs the
 * handler's base show with the same activity and placement and discards the returned code.
 */
package app.ads.handler;

import android.app.Activity;

import app.ads.admob.AdListener2;

/**
 * The type Ad close callback.
 */
class AdCloseCallback  extends AdListener2 {
    final AdAwareHandler handler;
    final Activity activity;
    final String placement;
    AdCloseCallback(AdAwareHandler handler, Activity activity, String placement) {
        this.handler = handler;
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public void onAdClosed() {
        handler.showFallback(activity, placement);
    }
}
