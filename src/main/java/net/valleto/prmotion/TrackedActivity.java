/*
 * Base activity that reports page analytics under a name taken from its @PageName annotation.
 * onCreate records a start time, logs a page_enter event and sends a launch bundle to PageTracker.
 * onPause and onResume report to the PageTracker session, and onBackPressed logs the milliseconds
 * since onCreate.
 */
package net.valleto.prmotion;

import android.app.Activity;
import android.os.Bundle;

import app.common.analytics.Analytics;
import base.common.stats.PageTracker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class TrackedActivity extends Activity {

    /**
     * RUNTIME retention is needed because getPageName reads the annotation by reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface PageName {
        String value();
    }

    private long startTime;
    private String cachedPageName;

    protected String getPageName() {
        if (cachedPageName != null) {
            return cachedPageName;
        }
        PageName pageNameAnnotation = getClass().getAnnotation(PageName.class);
        if (pageNameAnnotation != null) {
            cachedPageName = pageNameAnnotation.value();
        } else {
            cachedPageName = "page";
        }
        return cachedPageName;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Example: pressing back 4500 ms after onCreate logs "4500"; closing through finish() logs
        // no such event.
        long timeElapse = System.currentTimeMillis() - startTime;
        Analytics.logPageEvent(this, getPageName(), timeElapse + "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        Analytics.logPageEvent(this, getPageName(), "page_enter");

        // send launch
        Bundle launchParams = new Bundle();
        launchParams.putString("launch_type", "app");
        launchParams.putString("page_name", getPageName());
        PageTracker.instance().sendLaunch(launchParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.session().pause(this, getPageName(), null, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.session().resume(this, getPageName());
    }
}
