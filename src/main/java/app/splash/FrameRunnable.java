package app.splash;

/**
 * Posted callback that moves the splash to its next frame.
 */
class RemoveAdRunnable implements Runnable {
  final SplashFragment fragment;

  RemoveAdRunnable(SplashFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.nextFrame();
  }
}
