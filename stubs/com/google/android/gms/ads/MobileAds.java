// Stand-in for the AdMob SDK, which no registry serves; no ad server is reachable here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static float appVolume = 1;

    public static void initialize(Context context, String appId) { }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
