/*
 * Loads AdMob native ads through AdLoader, renders a loaded install or content ad into a
 * caller-supplied layout, and opens full-screen activities to show the stored native ad. A
 * singleton created on first use holds the last AdLoader.Builder and the NativeAd that the show
 * methods check. loadSplashAd reads the splash unit id from remote config and either starts a
 * native load or falls back to preloading a splash interstitial through AdManager. loadAd hands
 * three listener objects to buildAndLoad, which starts the request at once.
 */
package app.ads.admob;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.activity.AdmobBrandInterstitialAcitivity;
import com.bralerix.plugin.activity.AdmobInterstitialActivity;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import app.common.config.RemoteConfig;

public class NativeAdManager {
    private AdLoader.Builder loaderBuilder;
    private static NativeAdManager instance;
    /**
     * This class does not assign it; both show methods treat null as no ad to show.
     */
    NativeAd mNativeAd;

    public NativeAdManager() {
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    /**
     * A null listener is replaced by a default AdListener2 so both paths have one to call. An
     * empty or missing remote value for banner_ad_unit_id takes the interstitial path instead of a
     * native load.
     */
    public static void loadSplashAd(AdListener2 listener) {
        if (listener == null) {
            listener = new AdListener2();
        }
        String unitId = getAdUnitId("banner_ad_unit_id");
        if (TextUtils.isEmpty(unitId)) {
            AdManager.getInstance().preloadInterstitial(AdPlacement.Ins_splash.ordinal(), listener);
        } else {
            NativeAdManager.getInstance().loadAd(App.getAppContext(), unitId, listener);
        }
    }

    /**
     * Returns true as soon as the activity is started, not when an ad is displayed.
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity context
     * such as the application context.
     */
    public static boolean showBrandInterstitial(Context context) {
        if (NativeAdManager.getInstance().getNativeAd() == null) {
            return false;
        } else {
            Intent intent = new Intent(context, AdmobBrandInterstitialAcitivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
    }

    /**
     * A null or empty key returns null without reading remote config.
     */
    public static String getAdUnitId(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return RemoteConfig.getString(App.getAppContext(), key);
    }

    /**
     * An empty unit id returns silently, so the listener gets no callback at all.
     * onAdEnabledChanged(true) fires right after the request is issued, before any load result
     * arrives.
     */
    public void loadAd(Context ctx, String unitId, AdListener2 listener) {

        if (TextUtils.isEmpty(unitId)) {
            return;
        }

        loaderBuilder = NativeAdManager.createLoader(ctx, unitId,
                new AppInstallLoadListener(this, listener),
                new ContentLoadListener(this, listener),
                new FallbackAdListener(this, listener, ctx));
        listener.onAdEnabledChanged(true);
    }

    /**
     * Created on the first call and reused after that.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * Always asks for AdChoices placement 3; call buildAndLoad directly for another value.
     */
    public static AdLoader.Builder createLoader(Context context,
                                                String unitId, NativeAppInstallAd.OnAppInstallAdLoadedListener installLoadListener,
                                                NativeContentAd.OnContentAdLoadedListener contentAdLoadedListener,
                                                AdListener adListener
    ) {
        return buildAndLoad(context, unitId, installLoadListener, contentAdLoadedListener, adListener, 3);
    }

    /**
     * Registers both install and content formats on one request, so whichever type is returned
     * reaches its matching listener, while adListener gets the request's lifecycle events. It asks
     * for a single image and muted video.
     */
    public static AdLoader.Builder buildAndLoad(Context context,
                                                String unitId, NativeAppInstallAd.OnAppInstallAdLoadedListener installLoadListener,
                                                NativeContentAd.OnContentAdLoadedListener contentAdLoadedListener,
                                                AdListener adListener, int adChoicesPlacement) {

        // out-of-range placements fall back to 3
        if (adChoicesPlacement < 0 || adChoicesPlacement > 3) {
            adChoicesPlacement = 3;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, unitId);
        builder.forAppInstallAd(installLoadListener)
                .forContentAd(contentAdLoadedListener)
                .withAdListener(adListener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setRequestMultipleImages(false)
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                        .setAdChoicesPlacement(adChoicesPlacement).build())
                .build().loadAd(new AdRequest.Builder().build());
        // Returns the builder; the AdLoader built above is not kept, so the caller cannot query
        // that loader.
        return builder;
    }

    /**
     * Wraps contentView in the view type matching the ad's format, fills and registers the
     * headline, image, call-to-action and body views, then posts an updater to the view's message
     * queue. The headline, call-to-action and body views must exist in contentView: a missing one
     * throws inside the try, and the method returns null. An object of neither format also yields
     * null, with no exception.
     */
    public static View renderNativeAd(Context context, Object nativeAd, View contentView) {

        NativeAdView adView = null;

        try {
            // Set before wrapping so the content fills the ad view it is added to.
            contentView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            if (nativeAd instanceof NativeAppInstallAd) {
                adView = new NativeAppInstallAdView(context);
                adView.addView(contentView);

                TextView headline = contentView.findViewById(R.id.nativeAdTitle);
                headline.setText(((NativeAppInstallAd) nativeAd).getHeadline());

                ImageView iconView = contentView.findViewById(R.id.nativeAdIcon);
                NativeAd.Image icon = ((NativeAppInstallAd) nativeAd).getIcon();
                // Unlike the text views, the icon is optional: a missing image or icon view just
                // leaves it unset.
                if (icon != null && iconView != null) {
                    iconView.setImageDrawable(icon.getDrawable());
                }

                TextView callToAction = contentView.findViewById(R.id.nativeAdCallToAction);
                callToAction.setText(((NativeAppInstallAd) nativeAd).getCallToAction());

                TextView body = contentView.findViewById(R.id.nativeAdBody);
                body.setText(((NativeAppInstallAd) nativeAd).getBody());

                ((NativeAppInstallAdView) adView).setHeadlineView(headline);
                ((NativeAppInstallAdView) adView).setIconView(iconView);
                ((NativeAppInstallAdView) adView).setCallToActionView(callToAction);
                ((NativeAppInstallAdView) adView).setBodyView(body);

                MediaView mediaView = contentView.findViewById(R.id.nativeAdMedia);
                ((NativeAppInstallAdView) adView).setMediaView(mediaView);

                adView.post(new NativeAppInstallUpdater((NativeAppInstallAdView) adView, nativeAd));
            } else if (nativeAd instanceof NativeContentAd) {
                adView = new NativeContentAdView(context);
                adView.addView(contentView);

                TextView headline = contentView.findViewById(R.id.nativeAdTitle);
                headline.setText(((NativeContentAd) nativeAd).getHeadline());

                ImageView iconView = contentView.findViewById(R.id.nativeAdIcon);
                // Content ads expose a logo rather than an icon, so the logo fills the icon view,
                // which is registered as the logo view.
                NativeAd.Image icon = ((NativeContentAd) nativeAd).getLogo();
                if (icon != null && iconView != null) {
                    iconView.setImageDrawable(icon.getDrawable());
                }

                TextView callToAction = contentView.findViewById(R.id.nativeAdCallToAction);
                callToAction.setText(((NativeContentAd) nativeAd).getCallToAction());

                TextView body = contentView.findViewById(R.id.nativeAdBody);
                body.setText(((NativeContentAd) nativeAd).getBody());

                ((NativeContentAdView) adView).setHeadlineView(headline);
                ((NativeContentAdView) adView).setLogoView(iconView);
                ((NativeContentAdView) adView).setCallToActionView(callToAction);
                ((NativeContentAdView) adView).setBodyView(body);

                // Looked up through adView, which now contains contentView, and then made visible
                // before it is registered.
                MediaView mediaView = adView.findViewById(R.id.nativeAdMedia);
                mediaView.setVisibility(View.VISIBLE);
                ((NativeContentAdView) adView).setMediaView(mediaView);

                adView.post(new NativeContentUpdater((NativeContentAdView) adView, nativeAd));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return adView;

    }

    /**
     * Same check and launch as showBrandInterstitial, but opens AdmobInterstitialActivity.
     */
    public static boolean showInterstitial(Context context) {
        if (getInstance().getNativeAd() == null) {
            return false;
        } else {
            Intent intent = new Intent(context, AdmobInterstitialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
    }
}
