package com.bralerix.plugin.activity;

/**
 * The full-screen ad page started for NativeAdManager's splash ad.
 */
public class AdmobBrandInterstitialAcitivity extends AdmobInterstitialActivity {
}
