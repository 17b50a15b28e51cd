package com.zenlavex.marbelflora;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.zenlavex.library.IAP;
import com.zenlavex.library.OfflineAdsActivity;
import com.zenlavex.wrapper.CreativeWrapper;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);

    static ImageView lastImage(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ImageView) content.getChildAt(content.getChildCount() - 1);
    }

    void assertOfflineAdStarted() {
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(OfflineAdsActivity.class.getName(), intent.getComponent().getClassName());
        ImageView ad = lastImage(Robolectric.buildActivity(OfflineAdsActivity.class, intent).setup().get());
        assertEquals(R.drawable.android_free_download595, shadowOf(ad.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void start() {
        FirebaseApp.clearInstancesForTest();
        AppActivity activity = controller.setup().get();
        assertNotEquals(0, activity.getWindow().getAttributes().flags & 128); // FLAG_KEEP_SCREEN_ON
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isFocused());
        assertEquals("2.0.2", CreativeWrapper.version);
        FirebaseApp.getInstance();
        controller.pause();
        assertEquals(0, MobileAds.appVolume, 0);
        controller.resume();
        assertEquals(1, MobileAds.appVolume, 0);
        controller.pause().stop().destroy();
        assertEquals(3, IAP.mBillingClient.getConnectionState()); // closed
    }

    @Test
    public void secondInstanceFinishes() {
        shadowOf(controller.get()).setIsTaskRoot(false);
        assertNull(controller.create().get().activity);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void ads() {
        AppActivity activity = controller.setup().get();
        ImageView banner = lastImage(activity);
        assertEquals(R.drawable.banner50, shadowOf(banner.getDrawable()).getCreatedFromResId());
        assertEquals(81, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity); // bottom, centred
        banner.performClick();
        assertEquals("market://details?id=com.zenlavex.marbellogicadventures",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(299));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOfflineAdStarted();
        activity.onBackPressed();
        assertOfflineAdStarted();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchasesUpdatedRequeriesInventory() {
        controller.setup().get().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        IAP.inventory.add("gold");
        shadowOf(controller.get().getMainLooper()).idle();
        assertTrue(IAP.inventory.isEmpty());
    }

    @Test
    public void notificationOpensTheGameWithItsData() {
        controller.setup();
        AppActivity.FirebaseNotificationReceiver receiver =
                Robolectric.buildService(AppActivity.FirebaseNotificationReceiver.class).create().get();
        Bundle message = new Bundle();
        message.putString("level", "3");
        message.putString("gift", "coins");
        receiver.onMessageReceived(new RemoteMessage(message));
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Hi");
        message.putString("gcm.n.body", "Play");
        receiver.onMessageReceived(new RemoteMessage(message));
        Notification notification = shadowOf(receiver.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Marbel Flora Notification", notification.getChannelId());
        assertEquals("Hi", shadowOf(notification).getContentTitle());
        assertEquals("Play", shadowOf(notification).getContentText());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("level"));
        assertEquals("coins", intent.getStringExtra("gift"));
    }
}
