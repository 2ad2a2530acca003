/*
 * Delayed task posted by SplashAdController.navigateToMain; it calls notifyListener when it runs.
 */
package themestore.ui;

class ShowSplashRunnable implements Runnable {
    final SplashAdController splash;
    ShowSplashRunnable(SplashAdController splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.notifyListener();
    }
}
