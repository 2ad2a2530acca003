/*
 * When the ad manager reports a loaded ad, sends the splash fragment to the main screen, then
 * unregisters itself so later loads do nothing.
 */
package app.splash;

import com.bralerix.plugin.manager.AdManager;

class AdLoadedListener implements AdManager.OnAdLoadedListener {
    final SplashFragment fragment;

    AdLoadedListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        fragment.navigateToMain();
        AdManager.getInstance().setAdLoadedListener(null);
    }
}
