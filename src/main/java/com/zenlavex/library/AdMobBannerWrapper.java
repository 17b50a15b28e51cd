/*
 * Shows a local house banner instead of a network ad: init adds a clickable image over the
 * activity's content that opens the store page for the promoted package.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdMobBannerWrapper {

    public static void init(Activity activity, int screenType, String adUnitId, int banner, String promotedPackage, int gravity, boolean visible, boolean test) {
        ImageView houseBanner = new ImageView(activity);
        houseBanner.setImageResource(banner);
        houseBanner.setOnClickListener(v -> OfflineAdsActivity.openStore(activity, promotedPackage));
        // -2 is wrap content for both sides, and CENTER_HORIZONTAL is ORed into the caller's
        // gravity.
        activity.addContentView(houseBanner, new FrameLayout.LayoutParams(-2, -2, gravity | Gravity.CENTER_HORIZONTAL));
    }
}
