/*
 * Forwards each PushChannel call directly to MiPushClient and keeps no state of its own. Unlike
 * the Huawei and Oppo channels, it uploads nothing through PushApi; the alias is set and unset
 * through the Xiaomi SDK itself.
 */
package com.eltara.courier.push.handler.impl;

import android.content.Context;

import com.eltara.courier.push.Channel;
import com.eltara.courier.push.handler.PushChannel;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * describe: 小米
 **/
public class XiaoMiChannel implements PushChannel {
    private final static String APP_ID = "YOUR_XIAOMI_APP_ID";
    private final static String APP_KEY = "YOUR_XIAOMI_APP_KEY";

    public final static XiaoMiChannel INSTANCE = new XiaoMiChannel();

    private XiaoMiChannel() {
    }

    @Override
    public String name() {
        return Channel.MiPush.name();
    }

    @Override
    public void register(Context context) {
        // Registers with this class's APP_ID and APP_KEY constants.
        MiPushClient.registerPush(context, APP_ID, APP_KEY);
    }

    @Override
    public void unRegister(Context context) {
        MiPushClient.unregisterPush(context);
    }

    @Override
    public void setAlias(final Context context, String alias) {
        MiPushClient.setAlias(context, alias, null);
    }

    @Override
    public void unSetAlias(final Context context, String alias) {
        // Unlike the Huawei and Oppo channels, this one passes the given alias through instead of
        // ignoring it.
        MiPushClient.unsetAlias(context, alias, null);
    }
}
