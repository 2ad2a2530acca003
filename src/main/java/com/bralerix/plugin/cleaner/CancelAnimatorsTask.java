package com.bralerix.plugin.cleaner;

/**
 * A deferred task that stops the presenter's running animators.
 */
class ResultRefreshTask implements Runnable 
{
    final BaseAdActivity presenter;

    ResultRefreshTask(BaseAdActivity presenter) 
    {
        this.presenter = presenter;
    }

    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        presenter.cancelAnimators();
    }
}
