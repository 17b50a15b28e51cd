package com.zenlavex.library;

import android.app.Activity;

public class AdMobInterstitialAdsWrapper {

    // With no ad server, the full-screen ad is the offline one.
    public static void init(Activity activity, String adUnitId, int offlineImage, String promotedPackage, boolean test) {
        OfflineAdsActivity.activity = activity;
        OfflineAdsActivity.image = offlineImage;
        OfflineAdsActivity.promotedPackage = promotedPackage;
    }
}
