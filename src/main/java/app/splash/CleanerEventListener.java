/*
 * Listens for optimize state changes and sets the fragment's adShown flag when the state is either
 * of the two show states; other states leave the flag as it is.
 */
package app.splash;

import com.bralerix.plugin.cleaner.OptimizeStateNotifier.OptimizeListener;
import com.bralerix.plugin.cleaner.OptimizeStateNotifier.OptimizeState;

class CleanerEventListener implements OptimizeListener {
    final ThemeStoreFragment fragment;

    CleanerEventListener(ThemeStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(OptimizeState state) {
        if (state == OptimizeState.OPTIMIZE_ACTIVITY_SHOW ||
                state == OptimizeState.OPTIMIZE_AD_SHOW) {
            fragment.adShown = true;
        }
    }
}
