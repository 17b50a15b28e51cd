// Stand-in for the AdMob SDK, which no registry serves.
package com.google.android.gms.ads;

public class MobileAds {

    public static float appVolume = 1;

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
