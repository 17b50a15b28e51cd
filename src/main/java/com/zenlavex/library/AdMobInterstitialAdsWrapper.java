/*
 * Stores the offline interstitial image and promoted package in OfflineAdsActivity's static
 * fields, which its onCreate reads later.
 */
package com.zenlavex.library;

import android.app.Activity;

public class AdMobInterstitialAdsWrapper {

    public static void init(Activity activity, String adUnitId, int offlineImage, String promotedPackage, boolean test) {
        OfflineAdsActivity.image = offlineImage;
        OfflineAdsActivity.promotedPackage = promotedPackage;
    }
}
