/*
 * Creates one notification group and one default-importance channel inside it, then stores a flag
 * in shared preferences recording that this was done. isChannelCreate reads that flag so callers
 * can skip creating the channel again. The flag is written only after both create calls return, so
 * a throw partway through leaves it unset. The channel constructors need API 26, so callers must
 * check the SDK level before calling.
 */
package com.eltara.idletask;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;

import com.eltara.courier.base.cache.SharedPrefsUtil;

/**
 * notification channel idle创建
 */
public class NotificationCreateManager {

    public static final String KEY_CREATE_CHANNEL = "KEY_CREATE_CHANNEL";

    /**
     * The channel description reuses the channel name. setGroup must get the same groupId used for
     * the group so that the channel is placed inside it.
     */
    public static void android8Notification(Context context, String groupId, String groupName, String channelName, String channelId) {
        NotificationManager service = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //create notification group
        NotificationChannelGroup group = new NotificationChannelGroup(groupId, groupName);
        service.createNotificationChannelGroup(group);

        // create notification channel
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(channelName);
        // associate this channel to group
        notificationChannel.setGroup(groupId);
        service.createNotificationChannel(notificationChannel);

        saveChannelCreateState(context);
    }

    /**
     * Passes false as the fallback, so a flag that was never stored reads as not created.
     */
    public static boolean isChannelCreate(Context context) {
        return SharedPrefsUtil.getValue(context, KEY_CREATE_CHANNEL, false);
    }

    private static void saveChannelCreateState(Context context) {
        SharedPrefsUtil.putValue(context, KEY_CREATE_CHANNEL, true);
    }
}
