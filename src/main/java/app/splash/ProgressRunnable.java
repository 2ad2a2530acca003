package app.splash;

/**
 * Posted callback that moves splash progress forward.
 */
class SetupButtonsRunnable implements Runnable {
  final SplashFragment fragment;

  SetupButtonsRunnable(SplashFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.advanceProgress();
  }
}
