package app.splash;

/**
 * Posted timeout: opens the main activity with flag true, or hands the result to a fragment
 * that may not navigate.
 */
class TimeoutRunnable implements Runnable {
	final SplashFragment fragment;

	TimeoutRunnable(SplashFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// canNavigate is read when the timeout fires, not when it was posted.
		if (fragment.canNavigate()) fragment.startMainActivity(true, ""); else fragment.navigateToMain();
	}
}
