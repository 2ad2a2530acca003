/*
 * A plain mutable holder in which every field has a setter and every field except fbAdUnitId has a
 * getter. There are no checks, so fields hold null, 0 or false until they are set. Nothing here
 * ties one field to another; toString is the only method that reads them all.
 */
package app.ads.admob;

import app.ads.core.admob.AdCallback;

/**
 * State of one interstitial or banner placement: its unit ids, the loaded ad, the caller's
 * callback and the figures that ad events report.
 */
public class AdUnitInfo {
    private String adUnitId;
    private String fbAdUnitId;
    private String adMobAdUnitId;
    private String adType;
    private int times;
    /**
     * Typed as Object so one holder can keep any kind of loaded ad; a caller casts it back to the
     * type it stored.
     */
    private Object ad;
    private AdCallback callback;
    private boolean state;
    private long duration;
    /**
     * Starts at 0 and changes only through setReloadCount; nothing here counts reloads by itself.
     */
    private int reloadCount;

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFbAdUnitId(String fbAdUnitId) {
        this.fbAdUnitId = fbAdUnitId;
    }

    public String getAdMobAdUnitId() {
        return adMobAdUnitId;
    }

    public void setAdMobAdUnitId(String adMobAdUnitId) {
        this.adMobAdUnitId = adMobAdUnitId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public AdCallback getCallback() {
        return callback;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getReloadCount() {
        return reloadCount;
    }

    public void setReloadCount(int reloadCount) {
        this.reloadCount = reloadCount;
    }

    @Override
    public String toString() {
        // The ad and the callback are left out, so printing this never calls their toString.
        return "AdUnitInfo{adUnitId=" + adUnitId + ", fbAdUnitId=" + fbAdUnitId
                + ", adMobAdUnitId=" + adMobAdUnitId + ", adType=" + adType + ", times=" + times
                + ", state=" + state + ", duration=" + duration + ", reloadCount=" + reloadCount + "}";
    }
}
