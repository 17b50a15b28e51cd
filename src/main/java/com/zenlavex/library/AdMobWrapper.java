package com.zenlavex.library;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class AdMobWrapper {

    static boolean adShownOnBack;

    public static void initWithAppID(Activity activity, String appId, boolean debug, String testDevice) {
        adShownOnBack = false;
        MobileAds.initialize(activity, appId);
    }

    public static void onStart(Activity activity) {
        OfflineAdsActivity.handler.postDelayed(OfflineAdsActivity.timer, OfflineAdsActivity.interval);
    }

    public static void onStop(Activity activity) {
        OfflineAdsActivity.handler.removeCallbacks(OfflineAdsActivity.timer);
    }

    // With no ad server, no banner ad loads: there is nothing to resume, pause or destroy.
    public static void onResume(Activity activity) { }

    public static void onPause(Activity activity) { }

    public static void onDestroy(Activity activity) { }

    // The first back press shows a full-screen ad and keeps the game; later ones close it.
    public static boolean onBackPressed() {
        if (adShownOnBack) return false;
        adShownOnBack = true;
        OfflineAdsActivity.show();
        return true;
    }
}
