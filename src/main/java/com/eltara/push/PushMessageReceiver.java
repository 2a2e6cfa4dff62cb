/*
 * Receives push callbacks and forwards clicked and arrived notifications to
 * NotificationMessageHandler, which picks a handler from the message extras and reports the event.
 * Deleted notifications and pass-through messages are ignored. On registration, it sets the
 * logged-in user's phone number as the push alias.
 */
package com.eltara.push;

import android.content.Context;
import android.text.TextUtils;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.push.UpsCommandMessage;
import com.eltara.courier.push.UpsPushManager;
import com.eltara.courier.push.UpsPushMessage;
import com.eltara.courier.push.receiver.handler.ReceiverListener;
import com.eltara.push.handler.NotificationMessageHandler;

/**
 * 推送消息的接收
 */
public class PushMessageReceiver implements ReceiverListener {

    @Override
    public void onNotificationClicked(Context context, UpsPushMessage upsPushMessage) {
        NotificationMessageHandler.handleNotificationMessageClicked(context, upsPushMessage);
    }

    @Override
    public void onNotificationArrived(Context context, UpsPushMessage upsPushMessage) {
        NotificationMessageHandler.handleNotificationMessageArrived(context, upsPushMessage);
    }

    @Override
    public void onNotificationDeleted(Context context, UpsPushMessage upsPushMessage) {

    }

    @Override
    public void onThroughMessage(Context context, UpsPushMessage upsPushMessage) {

    }

    @Override
    public void onRegister(Context context, UpsCommandMessage upsCommandMessage) {
        // getLoginData() must return non-null here or this throws. A null or empty phone skips
        // setting the alias.
        LoginData loginData = LoginData.getInstance();
        String phone = loginData.getLoginData().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            UpsPushManager.setAlias(context, phone);
        }
    }
}
