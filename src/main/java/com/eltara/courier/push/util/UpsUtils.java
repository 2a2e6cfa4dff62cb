/*
 * Keeps the chosen push Channel in the app_push_setting preferences as its integer code and maps
 * that code back to a Channel on read.
 */
package com.eltara.courier.push.util;

import android.content.Context;

import com.eltara.courier.push.Channel;

public class UpsUtils {

    /**
     * app设置
     */
    private static final String APP_PUSH_SETTING_PREFERENCE_NAME = "app_push_setting";
    private static final String KEY_APP_CURRENT_CHANNEL = "current_channel";
    private static final String KEY_APP_MEIZU_PUSHID = "meizu_pushid";

    public static boolean isCurrentChannel(Context context, Channel channel) {
        Channel currChannel = getSavedChannel(context);
        // Compares by identity; with nothing saved the saved value is null, so passing null
        // returns true.
        return currChannel == channel;
    }

    public static void saveChannel(Context context, Channel channel) {
        UpsPreferenceUtils.putIntByKey(context, APP_PUSH_SETTING_PREFERENCE_NAME, KEY_APP_CURRENT_CHANNEL, channel.code());
    }

    public static Channel getSavedChannel(Context context) {
        Channel chanel = null;
        // -1 marks that nothing was saved; any other code goes to Channel.fromValue.
        int channelCode = UpsPreferenceUtils.getIntByKey(context, APP_PUSH_SETTING_PREFERENCE_NAME, KEY_APP_CURRENT_CHANNEL, -1);
        if (channelCode != -1) {
            chanel = Channel.fromValue(channelCode);
        }
        return chanel;
    }
}
