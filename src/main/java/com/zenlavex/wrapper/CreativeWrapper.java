/*
 * Posts a local notification that opens a named activity with extras. Callers set the app name
 * through initWrapper, then the icon and channel ID, and queue string extras with
 * addNotificationExtra. createNotification makes sure the channel exists, attaches the queued
 * extras to an intent for the named class and posts the notification. The queued extras go with
 * that one notification and are then reset.
 */
package com.zenlavex.wrapper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class CreativeWrapper {

    static String appName, channelId;
    static int appIcon;
    /**
     * Collects extras between notifications and is replaced by a fresh intent after each
     * createNotification.
     */
    static Intent notificationIntent = new Intent();

    public static void initWrapper(Activity activity, String appName, String version, String packageName, String developer, boolean debug) {
        CreativeWrapper.appName = appName;
    }

    public static void setAppIcon(int icon) {
        appIcon = icon;
    }

    public static void setChannelId(String id) {
        channelId = id;
    }

    public static void addNotificationExtra(String key, String value) {
        notificationIntent.putExtra(key, value);
    }

    public static void createNotification(Context context, String className, String iconName, String title, String body) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose ID already exists adds no duplicate, so this runs on every
        // call.
        manager.createNotificationChannel(new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_DEFAULT));
        // setClassName changes and returns the same intent, so the queued extras are kept in
        // intent before the field is reset.
        Intent intent = notificationIntent.setClassName(context, className);
        notificationIntent = new Intent();
        // ID 0 and request code 0 are fixed, so a new notification replaces the previous one, and
        // FLAG_UPDATE_CURRENT makes the pending intent carry the latest extras.
        manager.notify(0, new Notification.Builder(context, channelId)
                .setSmallIcon(appIcon).setContentTitle(title).setContentText(body).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)).build());
    }
}
