package com.zenlavex.wrapper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CreativeWrapper {

    public static String appName, version, channelId;
    static int appIcon;
    static final Map<String, String> notificationExtras = new HashMap<>();

    public static void initWrapper(Activity activity, String appName, String version, String packageName,
                                   String developer, boolean debug) {
        CreativeWrapper.appName = appName;
        CreativeWrapper.version = version;
    }

    public static void setAppIcon(int icon) {
        appIcon = icon;
    }

    public static void setChannelId(String id) {
        channelId = id;
    }

    public static void addNotificationExtra(String key, String value) {
        notificationExtras.put(key, value);
    }

    public static void createNotification(Context context, String className, String iconName, String title, String body) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent().setClassName(context, className);
        notificationExtras.forEach(intent::putExtra);
        notificationExtras.clear();
        int icon = appIcon != 0 ? appIcon : context.getResources().getIdentifier(iconName, "mipmap", context.getPackageName());
        manager.notify((int) System.currentTimeMillis(), new Notification.Builder(context, channelId)
                .setSmallIcon(icon).setContentTitle(title).setContentText(body).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)).build());
    }
}
