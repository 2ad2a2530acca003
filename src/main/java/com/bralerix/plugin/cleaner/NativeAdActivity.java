/*
 * Base activity for native ad screens. It offers static binders that copy a loaded AdMob
 * app-install or content ad's headline, body, call to action, icon or logo and media into a layout
 * with fixed view ids. It also offers loadAd, which asks AdManager for a placement and hands the
 * result to an ActivityAdListener. That listener shows the placement as an interstitial for result
 * on success. On failure it loads the default placement and shows that under the same request
 * code, with the splash transition either way.
 */
package com.bralerix.plugin.cleaner;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.manager.AdManager;

/**
 * Base for screens that show native ads; loadAd wires the primary placement with a fallback one.
 */
public class NativeAdActivity extends BaseActivity {
    protected final int mode = 1;

    /**
     * The layout must hold ad_title, ad_desc and ad_cta_btn as TextViews, ad_icon as an ImageView
     * and ad_image as a MediaView, or the casts below throw ClassCastException.
     */
    protected static void bindInstallAdView(NativeAppInstallAd appAd,
                                            NativeAppInstallAdView view) {
        appAd.getVideoController();
        view.setHeadlineView(view.findViewById(R.id.ad_title));
        view.setBodyView(view.findViewById(R.id.ad_desc));
        view.setCallToActionView(view.findViewById(R.id.ad_cta_btn));
        view.setIconView(view.findViewById(R.id.ad_icon));

        MediaView mediaView = view.findViewById(R.id.ad_image);
        view.setMediaView(mediaView);

        ((TextView) view.getHeadlineView()).setText(appAd.getHeadline());
        ((TextView) view.getBodyView()).setText(appAd.getBody());
        ((TextView) view.getCallToActionView()).setText(appAd.getCallToAction());
        ((ImageView) view.getIconView()).setImageDrawable(appAd.getIcon().getDrawable());

        view.setNativeAd(appAd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected static void bindContentAdView(NativeContentAd contentAd,
                                            NativeContentAdView view) {
        view.setHeadlineView(view.findViewById(R.id.ad_title));
        view.setBodyView(view.findViewById(R.id.ad_desc));
        view.setCallToActionView(view.findViewById(R.id.ad_cta_btn));
        view.setLogoView(view.findViewById(R.id.ad_icon));

        MediaView mediaView = view.findViewById(R.id.ad_image);
        view.setMediaView(mediaView);

        ((TextView) view.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) view.getBodyView()).setText(contentAd.getBody());
        ((TextView) view.getCallToActionView()).setText(contentAd.getCallToAction());
        // The logo is optional: a null logo makes the view INVISIBLE, which keeps its space in the
        // layout, instead of calling getDrawable on null.
        NativeAd.Image logoImage = contentAd.getLogo();
        if (logoImage == null) {
            view.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) view.getLogoView()).setImageDrawable(logoImage.getDrawable());
            view.getLogoView().setVisibility(View.VISIBLE);
        }
        view.setNativeAd(contentAd);
    }

    /**
     * Loads placement; if it fails, ActivityAdListener retries with defaultPlacement, and either
     * result comes back under requestCode.
     */
    protected void loadAd(int requestCode, int placement, int defaultPlacement) {
        // This activity is passed both as the listener's owner, which runs the transition, and as
        // the activity that shows the interstitial.
        AdManager.getInstance().loadAd(this,
                placement,
                new ActivityAdListener(this,
                        placement,
                        this,
                        requestCode,
                        defaultPlacement));
    }
}
