/*
 * Robolectric tests that drive AppActivity through its lifecycle. They cover Firebase and billing
 * setup, volume muting on pause, the inventory refresh, the house banner, the timed ad and
 * back-press handling. They also check that a push message becomes a notification that reopens the
 * activity with its data.
 */
package com.zenlavex.marbelflora;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.zenlavex.library.IAP;
import com.zenlavex.library.OfflineAdsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * JUnit creates a fresh instance for each test, so each test gets its own controller.
     */
    ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);

    @Test
    public void startRunsTheLifecycle() {
        // Clears Firebase apps left by earlier tests, so getInstance below passes only if setup
        // initialized Firebase again.
        FirebaseApp.clearInstancesForTest();
        AppActivity activity = controller.setup().get();
        FirebaseApp.getInstance();
        activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        // A stale entry is added before idling, so the empty list afterwards shows that a refresh
        // cleared it.
        IAP.inventory.add("gold");
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(IAP.inventory.isEmpty());
        controller.pause();
        assertEquals(0, MobileAds.appVolume, 0);
        controller.resume();
        assertEquals(1, MobileAds.appVolume, 0);
        controller.pause().stop().destroy();
        assertEquals(3, IAP.mBillingClient.getConnectionState()); // CLOSED
    }

    @Test
    public void adsShow() {
        AppActivity activity = controller.setup().get();
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1).performClick();
        assertEquals("market://details?id=com.zenlavex.marbellogicadventures", shadowOf(activity).getNextStartedActivity().getDataString());
        // Advancing 300 seconds must fire the timed ad, so the interval AppActivity sets can be at
        // most that.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertEquals(OfflineAdsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first back press shows an ad and keeps the activity open; the second is not
        // intercepted, so the activity finishes.
        activity.onBackPressed();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationOpensTheGame() {
        controller.setup();
        AppActivity.FirebaseNotificationReceiver receiver = Robolectric.setupService(AppActivity.FirebaseNotificationReceiver.class);
        Bundle message = new Bundle();
        message.putString("level", "3");
        message.putString("gcm.n.e", "1");
        receiver.onMessageReceived(new RemoteMessage(message));
        Notification notification = shadowOf(receiver.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Marbel Flora Notification", notification.getChannelId());
        // The saved intent shows what tapping the notification would launch.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("level"));
    }
}
