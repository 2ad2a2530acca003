package app.common.ui.base.presenter;

/**
 * A presenter driven by its fragment's lifecycle.
 */
public interface LifecyclePresenter {
    /**
     * Implementations should expect the fragment order: onCreate, then pairs of onResume and
     * onPause, then onDestroy.
     */
    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
