/*
 * Forwards each vivo registration id to the abstract uploadPushToken hook with platform "VIVO",
 * and logs notification clicks through PushLogUtils. onReceiveRegId is final, so subclasses cannot
 * skip the upload; they only supply where the token goes.
 */
package com.eltara.pushsdk.push.vivo;

import android.content.Context;

import com.eltara.pushsdk.push.utils.PushLogUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public abstract class AbstractVivoPushMessageReceiver extends OpenClientPushMessageReceiver
{
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message)
    {
        PushLogUtils.e("vivo推送服务 onNotificationMessageClicked:" + (message != null ? message.toString() : "空"));
    }

    @Override
    public final void onReceiveRegId(Context context, String regId)
    {
        uploadPushToken(regId, "VIVO");
        PushLogUtils.e("vivo推送服务 onReceiveRegId:" + regId);
    }

    protected abstract void uploadPushToken(String regId, String vivo);

}
