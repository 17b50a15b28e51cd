/*
 * Hosts the Cocos2d-x game screen and connects its lifecycle to ad, billing and notification
 * helpers. onCreate sets up the window, reads the app version, then initializes the creative
 * wrapper, Firebase, the offline-ads timer, the AdMob banner and interstitial, and billing, and
 * registers a purchase-update receiver. The activity field is set only on that path, so each later
 * lifecycle callback checks it before forwarding to AdMob or billing. A nested messaging service
 * turns incoming push messages into local notifications that open the launcher activity.
 */
package com.zenlavex.marbelflora;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.zenlavex.library.AdMobBannerWrapper;
import com.zenlavex.library.AdMobInterstitialAdsWrapper;
import com.zenlavex.library.AdMobWrapper;
import com.zenlavex.library.FirebaseWrapper;
import com.zenlavex.library.IAP;
import com.zenlavex.library.OfflineAdsActivity;
import com.zenlavex.wrapper.CreativeWrapper;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // DO OTHER INITIALIZATION BELOW
        if (!isTaskRoot()) {
            // When this instance is not the task root, it stops here and leaves the activity field
            // null. Every later callback then skips ad and billing work, and no receiver is
            // registered.
            return;
        }
        // Short-edges cutout mode exists only from API 28, so older devices keep the default
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        activity = this;

        String version;
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If the package lookup failed, pInfo stays null and the wrapper receives "0.0.0" as the
        // version.
        version = (pInfo != null) ? pInfo.versionName : "0.0.0";

        CreativeWrapper.initWrapper(activity,getResources().getString(R.string.app_name), version,activity.getPackageName(),"Acme+Games",true);
        CreativeWrapper.setAppIcon(R.mipmap.ic_launcher);
        CreativeWrapper.setChannelId(getResources().getString(R.string.app_name) + " Notification");

        FirebaseWrapper.init(this);

        // Only a screen_type of exactly "phone" selects banner50; any other value selects
        // banner90.
        int banner = getResources().getString(R.string.screen_type).equals("phone") ? R.drawable.banner50 : R.drawable.banner90;

        OfflineAdsActivity.initTimer(activity, 5*60);

        //Init Admob
        AdMobWrapper.initWithAppID(activity,"YOUR_ADMOB_APP_ID",true,"");

        //Banner
        AdMobBannerWrapper.init(this, R.string.screen_type,
                "YOUR_BANNER_AD_UNIT_ID", banner,
                "com.zenlavex.marbellogicadventures", Gravity.BOTTOM, true, false);

        //Interstitial
        AdMobInterstitialAdsWrapper.init(activity,"YOUR_INTERSTITIAL_AD_UNIT_ID",R.drawable.android_free_download595,"com.zenlavex.marbellogicadventures",true);

        //IAP
        IAP.init(this);
        // Each broadcast with this action calls IAP.refreshInventory. The registration is undone
        // in onDestroy.
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        registerReceiver(broadcastReceiver, filter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            IAP.refreshInventory();
        }
    };

    @Override
    public void onStart(){
        super.onStart();
        if (activity != null){
            AdMobWrapper.onStart(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(activity != null){
            // Ad audio plays at full volume while the game is in the foreground. onPause and
            // onStop set it back to zero.
            MobileAds.setAppVolume(1.0f);
            AdMobWrapper.onResume(activity);
            // Returns input focus to the GL view whenever another view holds it after resume.
            if (activity.getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance())
            {
                Cocos2dxGLSurfaceView.getInstance().requestFocus();
            }
            // IAP.onResume is posted to the UI thread rather than run inline.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IAP.onResume();
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Ads are paused before the base activity pauses, which is the reverse of the order used
        // in onResume.
        if(activity != null){
            MobileAds.setAppVolume(0.0f);
            AdMobWrapper.onPause(activity);
        }
        super.onPause();
    }

    @Override
    public void onStop(){
        super.onStop();
        if (activity != null){
            MobileAds.setAppVolume(0.0f);
            AdMobWrapper.onStop(activity);
        }
    }

    @Override
    public void onDestroy() {
        if(activity != null){
            AdMobWrapper.onDestroy(activity);
            // This call shares the null check with the registration in onCreate, because the
            // receiver exists only when the activity field was set. Unregistering a receiver that
            // was never registered throws IllegalArgumentException.
            unregisterReceiver(broadcastReceiver);
            if(IAP.mBillingClient != null){
                IAP.mBillingClient.endConnection();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(activity != null){
            // A true result means the ad wrapper consumed the back press, so the activity is not
            // finished.
            if(AdMobWrapper.onBackPressed()){
                return;
            }
            else{
                super.onBackPressed();
            }
        }
        else{
            super.onBackPressed();
        }
    }

    public static class FirebaseNotificationReceiver extends FirebaseMessagingService {

        @Override
        public void onMessageReceived(RemoteMessage remoteMessage){
            // Messages without a notification payload are ignored, even if they carry data.
            if (remoteMessage.getNotification() != null) {
                Map<String, String> data = remoteMessage.getData();
                // Every data pair is attached as an extra before the notification is built, so
                // tapping the notification carries the data.
                for (String key : data.keySet()) {
                    CreativeWrapper.addNotificationExtra(key, data.get(key));
                }

                String packageName = getPackageName();
                Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
                String className = null;
                // Below KitKat, className stays null when it is passed to createNotification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    className = Objects.requireNonNull(launchIntent.getComponent()).getClassName();
                }

                CreativeWrapper.createNotification(this, className, "ic_launcher",
                        remoteMessage.getNotification().getTitle(),
                        remoteMessage.getNotification().getBody());
            }
        }
    }
}
