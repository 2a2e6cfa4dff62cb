/*
 * Shows a status-bar notification that opens the given Intent, or a short toast, both built from
 * the passed Context. Each notification takes the next value of a static counter as both its
 * notification id and its PendingIntent request code, so earlier ones stay visible and keep their
 * own intents. On Android O and later, the notification is posted to an "imlib_messages" channel
 * created on the same call.
 */
package com.kd100.imlib.mqtt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.kd100.imlib.R;

class Notify {

    /**
     * Incremented after each notification; it is not synchronized, so concurrent callers could
     * read the same value.
     */
    private static int MessageID = 0;

    private static final String CHANNEL_ID = "imlib_messages";
    private static final String CHANNEL_NAME = "消息";

    static void notification(Context context, String message, Intent intent, int resId) {
        //消息通知栏
        //定义NotificationManager
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //定义通知栏展现的内容信息
        int icon = R.mipmap.ic_launcher;
        long when = System.currentTimeMillis();
        String title = context.getString(resId);
        CharSequence tickerText = title + " " + message;

        // A request code unique per notification keeps FLAG_UPDATE_CURRENT from overwriting the
        // extras of an earlier notification's intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, MessageID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(contentIntent)
                .setContentText(message)
                .setTicker(tickerText)
                .setWhen(when)
                .setSmallIcon(icon);
        // Channels exist only from API 26; re-creating the same channel on later calls leaves the
        // existing one in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.build();

        // Posting uses the current counter value, and the increment that follows gives the next
        // notification a new id.
        mNotificationManager.notify(MessageID, notification);
        MessageID++;
    }

    static void toast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }
}
