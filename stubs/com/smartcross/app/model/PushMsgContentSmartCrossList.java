// Stand-in for the cross-promotion SDK's push message model (com.smartcross.app.model.PushMsgContentSmartCrossList).
package com.smartcross.app.model;

/**
 * One pushed promotion, read by Gson: the promoted app's package, title and screenshot.
 */
public class PushMsgContentSmartCrossList {

    private long smart_cross_id;
    private String pkg_name;
    private String title;
    private String impression_screenshot_url;

    public long getSmart_cross_id() {
        return smart_cross_id;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public String getTitle() {
        return title;
    }

    public String getImpression_screenshot_url() {
        return impression_screenshot_url;
    }
}
