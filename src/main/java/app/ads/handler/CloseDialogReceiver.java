package app.ads.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ends the exit handler's ad when system dialogs close (Home or recent apps pressed while it shows).
 */
class CloseDialogReceiver extends BroadcastReceiver {
    final ExitAdHandler handler;

    CloseDialogReceiver(ExitAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregisters first, so a second close-dialogs broadcast does not launch the keyboard
        // again.
        handler.unregisterCloseReceiver(context.getApplicationContext());
        handler.launchActiveKeyboard();
    }
}
