/*
 * Presenter contract of three calls: start, resume and load more.
 */
package app.presenter;

public interface PresenterLifecycle {

    public void start();

    public void resume();

    public void loadMore();
}
