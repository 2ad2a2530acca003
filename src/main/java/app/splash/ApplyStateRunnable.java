package app.splash;

/**
 * Posted callback that opens the main activity with flag true.
 */
class ApplyStateRunnable implements Runnable {
	final SplashFragment fragment;

	ApplyStateRunnable(SplashFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.startMainActivity(true, "");
	}
}
