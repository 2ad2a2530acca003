/*
 * Base detail page for one theme of type T. onCreate binds the views, sends download-button clicks
 * to the subclass itself and posts an AdLoadRunnable on the ad container. showPreview fills in the
 * name, loads the preview and sets the button text from whether pkgName is installed. Ads are
 * requested through AdManager with a NativeAdListener that gets this activity, the placement and
 * the reload flag; createAppInstallAdView and createContentAdView build the matching SDK view.
 * PreviewLoadTarget and retry share previewView and retryView.
 */
package com.bralerix.plugin.themestore.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ikeyboard.theme.comic.hero.medal.R;

import app.common.analytics.Analytics;
import app.common.util.PackageUtils;
import app.plugin.ImageLoader;

/**
 * Detail page of one theme: preview, name, a download button and a native ad above the page.
 * The subclass implements View.OnClickListener for the download button and sets theme after
 * onCreate.
 */
public abstract class ThemeDetailBaseActivity<T extends Parcelable> extends BaseActivity {
    /**
     * Set by the subclass or by ThemeDownloadCallback; this class only stores it.
     */
    protected T theme;
    protected View downloadButton;
    ViewGroup adContainer;
    /**
     * retry asks for a new ad only while this is null.
     */
    View adView;
    NativeAd nativeAd;
    ImageView previewView;
    View retryView;
    private TextView nameView;
    /**
     * Kept so that retry can load the same preview again; null before showPreview.
     */
    private String preview;
    /**
     * Read by refreshState; showPreview sets it just before the first refresh.
     */
    private String pkgName;

    protected abstract int getPlacementId();

    protected abstract int getDefaultPlacementId();

    protected abstract String getButtonEventName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail);
        previewView = findViewById(R.id.iv_theme_preview);
        nameView = findViewById(R.id.tv_theme_name);
        downloadButton = findViewById(R.id.btn_download);
        // The cast throws ClassCastException at runtime unless the concrete subclass implements
        // View.OnClickListener.
        downloadButton.setOnClickListener((View.OnClickListener) this);
        adContainer = findViewById(R.id.fl_ad_container);
        retryView = findViewById(R.id.tv_retry);
        retryView.setOnClickListener(new RetryClickListener(this));
        // post delays the ad load until the container's message queue runs it, after this onCreate
        // has returned.
        adContainer.post(new AdLoadRunnable(this));
    }

    protected void showPreview(Context context, String name, String preview, String pkgName) {
        this.preview = preview;
        this.pkgName = pkgName;
        nameView.setText(name);
        // On success the target shows the bitmap and hides retryView; on failure it shows
        // retryView.
        ImageLoader.loadBitmap(context, preview, new PreviewLoadTarget(this));
        // Runs after pkgName has been set, so the button text matches the theme now shown.
        refreshState();
    }

    void requestAd(Context context, int placementId, boolean loadedFlag, boolean reloadOnFail) {
        // Each request gets a new listener; loadedFlag and reloadOnFail reach the load logic only
        // through it.
        AdManager.getInstance().loadAd(context, placementId,
                new NativeAdListener(this, loadedFlag, placementId, reloadOnFail, context));
    }

    View createAppInstallAdView(NativeAppInstallAd ad) {
        return createAdView(new NativeAppInstallAdView(this), ad, ad.getHeadline(), ad.getCallToAction());
    }

    View createContentAdView(NativeContentAd ad) {
        return createAdView(new NativeContentAdView(this), ad, ad.getHeadline(), ad.getCallToAction());
    }

    /**
     * Fills the small ad card inside the SDK's ad view and hands the ad to that view.
     */
    private View createAdView(NativeAdView adView, NativeAd ad, CharSequence headline, CharSequence action) {
        // attachToRoot is true, so the card's views become children of the SDK ad view, which must
        // contain the asset views it registers.
        getLayoutInflater().inflate(R.layout.item_theme_detail_ad, adView, true);
        TextView headlineView = adView.findViewById(R.id.tv_ad_headline);
        TextView actionView = adView.findViewById(R.id.tv_ad_action);
        headlineView.setText(headline);
        actionView.setText(action);
        adView.setHeadlineView(headlineView);
        adView.setCallToActionView(actionView);
        // Set after the headline and call-to-action views are registered, so the SDK binds the ad
        // to those views.
        adView.setNativeAd(ad);
        return adView;
    }

    void onAdAttached() {
        adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The button reads "Installed" once the theme's package is on the device.
     */
    void refreshState() {
        boolean installed = PackageUtils.isInstalled(App.getAppContext(), pkgName);
        ((TextView) downloadButton).setText(installed ? R.string.theme_detail_installed : R.string.theme_detail_download);
    }

    void startDownload() {
        // Tracked before the animation starts, so the tap is counted even if the page closes while
        // it runs.
        Analytics.trackEvent(App.getAppContext(), getButtonEventName());
        // Alpha goes 1 → 0.4 → 1 over 300 ms, and AnimationEndListener acts once the fade ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(downloadButton, "alpha", 1f, 0.4f, 1f).setDuration(300);
        animator.addListener(new AnimationEndListener(this));
        animator.start();
    }

    /**
     * Loads the preview again, and the ad too when none is shown yet.
     */
    void retry() {
        // Hidden first; PreviewLoadTarget shows it again if this load also fails.
        retryView.setVisibility(View.GONE);
        ImageLoader.loadBitmap(getApplicationContext(), preview, new PreviewLoadTarget(this));
        if (adView == null) {
            // Uses the subclass's placement with loadedFlag false and reloadOnFail true.
            requestAd(getApplicationContext(), getPlacementId(), false, true);
        }
    }
}
