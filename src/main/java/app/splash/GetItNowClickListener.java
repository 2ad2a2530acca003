/*
 * Click handler for the get-it-now action: it refreshes the keyboard state from the host activity,
 * logs an event for the returned package when there is one, and then closes the install dialog.
 */
package app.splash;

import android.view.View;

import app.core.util.AnalyticsLogger;
import app.keyboard.match.KeyboardMatcherRegistry;
import app.keyboard.match.KeyboardState;

class GetItNowClickListener implements View.OnClickListener {
    final ThemeStoreFragment fragment;

    GetItNowClickListener(ThemeStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardState state = KeyboardMatcherRegistry.getInstance().updateState(fragment.hostActivity);
        // updateState may return null; the dialog still closes in that case.
        if (state != null) {
            AnalyticsLogger.logEvent(state.getPackageName(), fragment.hostActivity,
                    "kikatheme");
        }
        // Closes the dialog with the "get_it_now" reason; logEvent above has opened the store.
        fragment.dismissInstallDialog("get_it_now");
    }
}
