/*
 * Ties the host activity's lifecycle to the offline ad timer: onStart schedules the next timed ad,
 * onStop cancels it, and the first back press shows an ad instead of leaving.
 */
package com.zenlavex.library;

import android.app.Activity;

public class AdMobWrapper {

    /**
     * Only onBackPressed writes this, setting it to true, so only one back press per process is
     * intercepted.
     */
    static boolean adShownOnBack;

    // No ad server is reachable: nothing to register, resume, pause or destroy.
    public static void initWithAppID(Activity activity, String appId, boolean debug, String testDevice) { }

    /**
     * OfflineAdsActivity.initTimer must run first, because each timer tick calls show with the
     * stored activity.
     */
    public static void onStart(Activity activity) {
        OfflineAdsActivity.startTimer();
    }

    public static void onStop(Activity activity) {
        OfflineAdsActivity.handler.removeCallbacks(OfflineAdsActivity.timer);
    }

    public static void onResume(Activity activity) { }

    public static void onPause(Activity activity) { }

    public static void onDestroy(Activity activity) { }

    /**
     * Returns true when showing the ad consumed the press, and false to let the caller handle back
     * normally.
     */
    public static boolean onBackPressed() {
        if (adShownOnBack) return false;
        adShownOnBack = true;
        OfflineAdsActivity.show();
        return true;
    }
}
