/*
 * Shows a full-screen house ad as its own activity and repeats it on a timer. Static fields carry
 * the host activity, image and promoted package into onCreate; initTimer and the interstitial
 * wrapper set them. The timer runnable shows the ad and then reposts itself on the main looper
 * every interval, until it is removed from handler.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class OfflineAdsActivity extends Activity {

    static Activity activity;
    static int image;
    static String promotedPackage;
    static long interval;
    static final Handler handler = new Handler(Looper.getMainLooper());
    static final Runnable timer = () -> {
        show();
        startTimer();
    };

    public static void initTimer(Activity activity, int seconds) {
        OfflineAdsActivity.activity = activity;
        // Converts to milliseconds as a long, so 300 seconds gives 300000.
        interval = seconds * 1000L;
    }

    static void startTimer() {
        handler.postDelayed(timer, interval);
    }

    static void show() {
        // Starts from the stored host activity, so this fails if initTimer has not run.
        activity.startActivity(new Intent(activity, OfflineAdsActivity.class));
    }

    static void openStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        view.setImageResource(image);
        view.setOnClickListener(v -> openStore(this, promotedPackage));
        setContentView(view);
    }
}
