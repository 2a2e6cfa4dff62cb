/*
 * Fills in the Xiaomi receiver base class with app behaviour: tokens are logged and passed to
 * PushApi.pushDeviceTokenToServer with their channel, and payloads are handed to
 * MiPushHandlerUtils.
 */
package com.eltara.courier.push.miui;

import android.content.Context;

import com.eltara.courier.common.AppContext;
import com.eltara.courier.push.api.PushApi;
import com.eltara.pushsdk.push.miui.AbstractMiPushMessageReceiver;
import com.eltara.pushsdk.push.utils.PushLogUtils;

public class MiPushMessage extends AbstractMiPushMessageReceiver {
    @Override
    protected void uploadPushToken(String deviceToken,String channel) {
        PushLogUtils.d("pushDeviceTokenToServer from miPush uploadPushToken:token-->"+deviceToken+",channel -->"+channel);
        PushApi.pushDeviceTokenToServer(deviceToken,channel);
    }

    @Override
    protected boolean uploadPushMessage(String customContent) {
        // Reports false for every payload, whatever the content.
        return false;
    }

    @Override
    protected void handlerPushMessage(Context mContext, final String customContent) {
        // Passes the application context from AppContext instead of the mContext given by the
        // caller.
        new MiPushHandlerUtils().miHandlerPushMessage(AppContext.get(), customContent);
    }
}
