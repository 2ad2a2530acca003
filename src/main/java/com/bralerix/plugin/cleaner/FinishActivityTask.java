package com.bralerix.plugin.cleaner;

/**
 * Posted to end the optimize screen; it marks the timer as expired before finishing.
 */
class FinishActivityTask implements Runnable {
    final
    BatteryOptimizeActivity activity;

    FinishActivityTask(BatteryOptimizeActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        activity.setTimerUp();
        activity.finish();
    }
}
