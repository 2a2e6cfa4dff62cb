/*
 * Adds the token upload step to the base Vivo receiver: each token and its source name are logged,
 * then passed to PushApi.pushDeviceTokenToServer.
 */
package com.eltara.courier.push.vivo;

import com.eltara.courier.push.api.PushApi;
import com.eltara.pushsdk.push.utils.PushLogUtils;
import com.eltara.pushsdk.push.vivo.AbstractVivoPushMessageReceiver;

public class VivoPushMessage extends AbstractVivoPushMessageReceiver {
    @Override
    protected void uploadPushToken(String token, String source) {
        PushLogUtils.d("pushDeviceTokenToServer from oppoPush uploadPushToken:token-->" + token + ",channel -->" + source);
        PushApi.pushDeviceTokenToServer(token, source);
    }
}
