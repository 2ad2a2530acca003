package com.bralerix.plugin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.ads.admob.NativeAdManager;

import com.bralerix.plugin.manager.AdManager;
import com.google.android.gms.ads.formats.NativeAd;
import com.ikeyboard.theme.comic.hero.medal.R;

/**
 * Full-screen native ad: the cached ad of the placement in EXTRA_KEY_NATIVE_AD_ID, else
 * NativeAdManager's current ad. Finishes at once when there is none to show; once shown, any
 * close returns RESULT_OK.
 */
public class AdmobInterstitialActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The -1 default is never used, since hasExtra guards the read.
        NativeAd ad = getIntent().hasExtra("EXTRA_KEY_NATIVE_AD_ID")
                ? AdManager.getInstance().takeNativeAd(getIntent().getIntExtra("EXTRA_KEY_NATIVE_AD_ID", -1))
                : NativeAdManager.getInstance().getNativeAd();
        View content = getLayoutInflater().inflate(R.layout.activity_admob_interstitial, null);
        View adView = NativeAdManager.renderNativeAd(this, ad, content);
        // With no ad or a failed render the activity finishes with no result set, so the caller
        // sees RESULT_CANCELED.
        if (adView == null) {
            finish();
            return;
        }
        setContentView(adView);
        // Set before any close, so both back and the close button return RESULT_OK.
        setResult(RESULT_OK);
        content.findViewById(R.id.ad_close).setOnClickListener(v -> finish());
    }
}
