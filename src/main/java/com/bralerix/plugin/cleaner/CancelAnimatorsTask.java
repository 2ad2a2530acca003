package com.bralerix.plugin.cleaner;

/**
 * A deferred task that stops the activity's running animators.
 */
class CancelAnimatorsTask implements Runnable 
{
    final BaseAdActivity activity;

    CancelAnimatorsTask(BaseAdActivity activity) 
    {
        this.activity = activity;
    }

    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        // Runs on the activity whenever the task executes; it does not check whether the activity
        // is still alive.
        activity.cancelAnimators();
    }
}
