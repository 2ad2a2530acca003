// Stand-in for Google Mobile Ads' NativeAdView: the container that holds a native ad's views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps the app's views of one native ad and knows which view shows which part.
 */
public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /** Registers the ad; its main image goes into the media view. */
    public void setNativeAd(NativeAd ad) {
        // Only the image is drawn here, while Google Mobile Ads also tracks the ad's clicks and
        // impressions.
        if (mediaView != null && ad.mainImage != null) {
            mediaView.setBackground(ad.mainImage.getDrawable());
        }
    }
}
