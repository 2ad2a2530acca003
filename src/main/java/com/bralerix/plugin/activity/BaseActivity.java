package com.bralerix.plugin.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import base.common.stats.PageTracker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base of the app's AppCompat screens: reports page resume/pause under the PageTrack name and runs
 * delayed tasks on the main thread.
 */
public class BaseActivity extends AppCompatActivity {

    /** Page name reported for the annotated activity. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface PageTrack {
        /**
         * RUNTIME retention is required for getAnnotation to find this at run time.
         */
        String value();
    }

    /**
     * Posted tasks are not cleared when the activity is destroyed; subclasses must cancel them
     * with cancelDelayed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The PageTrack value, or the class name when the activity has none. */
    protected String getPageName() {
        PageTrack pageTrack = getClass().getAnnotation(PageTrack.class);
        return pageTrack != null ? pageTrack.value() : getClass().getSimpleName();
    }

    protected void runDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    protected void cancelDelayed(Runnable task) {
        handler.removeCallbacks(task);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause derive the name the same way, so their reports pair up.
        PageTracker.session().resume(this, getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.session().pause(this, getPageName(), null, false);
    }
}
