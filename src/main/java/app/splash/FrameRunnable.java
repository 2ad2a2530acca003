/*
 * Runnable that moves the splash fragment to its next frame when run.
 */
package app.splash;

class FrameRunnable implements Runnable {
  final SplashFragment fragment;

  FrameRunnable(SplashFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.nextFrame();
  }
}
