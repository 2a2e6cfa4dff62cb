/*
 * Receives JPush callbacks and converts them into the app's common message types on the
 * JiGuangPush channel, passing each to MessageDispatcher after the SDK's own handling runs. Custom
 * messages become pass-through pushes. Arrived and opened notifications become arrived and click
 * pushes that also carry the notification id. A new registration id becomes a successful REGISTER
 * command. Command results and alias operation results are only logged and never dispatched.
 */
package com.eltara.courier.push.receiver;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.eltara.courier.push.Channel;
import com.eltara.courier.push.CommandType;
import com.eltara.courier.push.PushType;
import com.eltara.courier.push.UpsCommandMessage;
import com.eltara.courier.push.UpsPushMessage;
import com.eltara.courier.push.receiver.dispatcher.MessageDispatcher;

import timber.log.Timber;

public class JGUpsPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Timber.d("onMessage:%s",customMessage);

        // Custom messages have no notification, so no notify id is set; the message id, title and
        // body come from the custom message itself.
        MessageDispatcher.dispatch(context ,
                UpsPushMessage.builder()
                        .msgId(customMessage.messageId)
                        .title(customMessage.title)
                        .content(customMessage.message)
                        .channel(Channel.JiGuangPush)
                        .extra(customMessage)
                        .pushType(PushType.THROUGH_MESSAGE)
                        .build());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Timber.d("onNotifyMessageArrived:%s",message);

        // Arrival and opening carry the same fields and differ only in push type, so receivers
        // tell them apart by ARRIVED versus CLICK.
        MessageDispatcher.dispatch(context ,
                UpsPushMessage.builder()
                        .msgId(message.msgId)
                        .title(message.notificationTitle)
                        .content(message.notificationContent)
                        .notifyId(message.notificationId)
                        .channel(Channel.JiGuangPush)
                        .extra(message)
                        .pushType(PushType.NOTIFICATION_MESSAGE_ARRIVED)
                        .build());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Timber.d("onNotifyMessageOpened:%s",notificationMessage);

        MessageDispatcher.dispatch(context ,
                UpsPushMessage.builder()
                        .msgId(notificationMessage.msgId)
                        .title(notificationMessage.notificationTitle)
                        .content(notificationMessage.notificationContent)
                        .notifyId(notificationMessage.notificationId)
                        .channel(Channel.JiGuangPush)
                        .extra(notificationMessage)
                        .pushType(PushType.NOTIFICATION_MESSAGE_CLICK)
                        .build());
    }

    @Override
    public void onCommandResult(Context context, CmdMessage commandMessage) {
        super.onCommandResult(context, commandMessage);
        Timber.d("onCommandResult:%s", commandMessage);
    }

    @Override
    public void onRegister(Context context, String registerId) {
        super.onRegister(context, registerId);
        Timber.d("onRegister:%s" , registerId);

        // The registration id serves as both the command result and the extra, and code 200 marks
        // success, matching what the HMS receiver sends for a new token.
        UpsCommandMessage commandMessage = new UpsCommandMessage() ;
        commandMessage.setChannel(Channel.JiGuangPush);
        commandMessage.setExtra(registerId);
        commandMessage.setCode(200);
        commandMessage.setCommandResult(registerId);
        commandMessage.setCommandType(CommandType.REGISTER);

        MessageDispatcher.dispatch(context , commandMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Timber.d("onAliasOperatorResult:%s",jPushMessage);
    }
}
