/*
 * Shows or removes a call notification through the system NotificationManager.
 * activeCallingNotification builds the notification once, through buildCallingNotification and
 * makeNotification. On activation it posts it under the caller's id, and on deactivation it
 * cancels that id. The built notification is cached, so this instance reuses the channel id and
 * name from the first activation for every later post.
 */
package com.kd100.imlib.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.kd100.imlib.R;

/**
 * 通话中通知栏的显示与取消
 */
public class NotificationHelper {

    /**
     * The class hash serves as the PendingIntent request code; posting and cancelling use the
     * caller's id instead.
     */
    private static final int NOTIFY_ID = NotificationHelper.class.hashCode(); // PendingIntent 的请求码

    private Context context;
    private Notification notification;
    private NotificationManager notificationManager;


    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void activeCallingNotification(boolean active, int id, String channelId, String channelName) {
        // getSystemService may return null, and then showing and cancelling both do nothing.
        if (notificationManager != null) {
            if (active) {
                buildCallingNotification(channelId, channelName);
                // Posting again with the same id replaces the notification already shown.
                notificationManager.notify(id, notification);
            } else {
                notificationManager.cancel(id);
            }
        }
    }

    private void buildCallingNotification(String channelId, String channelName) {
        if (notification == null) {
            Intent intent = new Intent();
            PendingIntent pi = PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notification = makeNotification(pi, channelId, channelName, channelName, R.mipmap.ic_launcher, true, true);
        }
    }

    /**
     * Lights are always on, and vibrate and sound are added by their flags; the caller's true,
     * true gives DEFAULT_LIGHTS | DEFAULT_VIBRATE | DEFAULT_SOUND.
     */
    private Notification makeNotification(PendingIntent pi, String channelId, String channelName, String ticker, int icon, boolean sound, boolean vibrate) {
        // 默认亮灯
        int defaults = Notification.DEFAULT_LIGHTS;
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        Notification notification;
        // From Android O a notification must name an existing channel, so the channel is created
        // with high importance and the notification sound before building.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's visible name is a fixed string rather than channelName, and channelId
            // also becomes the content title.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "通知标题", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(context)
                    .setChannelId(channelId)
                    .setContentTitle(channelId) // 标题
                    .setTicker("收到应用发来的消息")
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentText(channelName) // 内容
                    .setSmallIcon(icon) // icon
                    .setDefaults(defaults)
                    .build();
        } else {
            // Below O the ticker comes from the argument, and the sound is set on the builder
            // because no channel carries it.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(channelId) // 标题
                    .setContentText(channelName) // 内容
                    .setAutoCancel(true)
                    .setChannelId(channelId)
                    .setContentIntent(pi)
                    .setTicker(ticker)
                    .setSmallIcon(icon)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setDefaults(defaults);
            notification = builder.build();
        }
        return notification;
    }

}
