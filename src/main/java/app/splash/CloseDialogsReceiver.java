package app.splash;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Home key on the splash: the splash ends without opening the home page over the launcher.
 */
class CloseDialogsReceiver extends BroadcastReceiver {
    final SplashFragment fragment;

    CloseDialogsReceiver(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the home-key reason acts; any other reason is ignored.
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            // This is set before finishing so the splash does not navigate afterwards.
            fragment.navigated = true;
            Activity activity = fragment.getActivity();
            // Null once the fragment is detached.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
