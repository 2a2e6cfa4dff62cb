/*
 * Shows or cancels a calling notification that is built once and then reused.
 * activeCallingNotification either builds the notification lazily and posts it under the caller's
 * id, or cancels that id. Nothing happens if the notification service came back null. On Android 8
 * and later, a build first registers a high-importance channel whose id is the title, with
 * vibration and the default notification sound, and then uses the platform builder. Older versions
 * use the compat builder instead.
 */
package com.eltara.im;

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

import com.eltara.courier.R;

public class NotificationHelper {
    /**
     * Used as the PendingIntent request code. It comes from the Class object's identity hash, so
     * it is stable within one process but can differ between runs.
     */
    private static final int NOTIFY_ID = NotificationHelper.class.hashCode();

    private final Context context;
    private final NotificationManager notificationManager;
    /**
     * Cached after the first build and reused by later calls. New title, content or intent values
     * passed afterwards do not change what is posted.
     */
    private Notification notification;

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The notifyId passed here, not NOTIFY_ID, is the id used to post and cancel, so a cancel must
     * pass the same id that was used to show the notification.
     */
    public void activeCallingNotification(boolean active, int notifyId, String title, String content, Intent intent) {
        if (notificationManager != null) {
            if (active) {
                buildCallingNotification(title, content, intent);
                notificationManager.notify(notifyId, notification);
            } else {
                notificationManager.cancel(notifyId);
            }
        }
    }

    private void buildCallingNotification(String title, String content, Intent intent) {
        if (notification == null) {
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code. FLAG_IMMUTABLE stops the receiver from filling in or changing the
            // intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notification = makeNotification(pendingIntent, title, content, content, R.drawable.logonew, true, true);
        }
    }

    // title 同时用作 channel id
    private Notification makeNotification(PendingIntent intent, String title, String content, String ticker,
                                          int icon, boolean sound, boolean vibrate) {

        // Lights are always on, and vibrate and sound each OR in their own flag. With both set
        // true, as buildCallingNotification passes, defaults becomes DEFAULT_LIGHTS |
        // DEFAULT_VIBRATE | DEFAULT_SOUND.
        int defaults = NotificationCompat.DEFAULT_LIGHTS;
        if (vibrate) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (sound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }

        Notification mNotification;
        // Notification channels exist only from API 26. There, a notification needs a registered
        // channel id, so the channel is created before the builder runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android8及以上创建channel
            NotificationChannel notificationChannel = new NotificationChannel(
                    title, "通知标题", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
            // Creating a channel with an id that already exists only updates its name and
            // description. Repeated builds with the same title therefore keep the user's channel
            // settings.
            notificationManager.createNotificationChannel(notificationChannel);

            // On this path the ticker is a fixed string; the ticker parameter is used only on the
            // older path.
            Notification.Builder mBuilder = new Notification.Builder(context)
                    .setChannelId(title)
                    .setContentTitle(title)
                    .setTicker("收到应用发来的消息")
                    .setContentIntent(intent)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentText(content)
                    .setSmallIcon(icon)
                    .setDefaults(defaults);
            mNotification = mBuilder.build();
        } else {
            // Below API 26 the compat builder ignores setChannelId. The sound is set explicitly
            // here, and DEFAULT_SOUND is also in defaults.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    //Android 8兼容
                    .setChannelId(title)
                    .setContentIntent(intent)
                    .setTicker(ticker)
                    .setSmallIcon(icon)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setDefaults(defaults);
            mNotification = builder.build();
        }
        return mNotification;
    }

}
