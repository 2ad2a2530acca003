/*
 * Runnable that steps the splash fragment's progress each time it runs.
 */
package app.splash;

class ProgressRunnable implements Runnable {
  final SplashFragment fragment;

  ProgressRunnable(SplashFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.advanceProgress();
  }
}
