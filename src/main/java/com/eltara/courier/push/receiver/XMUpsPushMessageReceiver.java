/*
 * Turns Xiaomi push SDK callbacks into the app's UpsPushMessage and UpsCommandMessage objects,
 * each tagged with Channel.MiPush, and hands them to MessageDispatcher. Pass-through messages,
 * notification clicks and notification arrivals all become push messages that differ only in
 * PushType. Command results become command messages whose CommandType is picked from the SDK's
 * command string. The raw Xiaomi object is stored as extra on every message, so fields that are
 * not copied stay reachable from it.
 */
package com.eltara.courier.push.receiver;

import android.content.Context;

import com.eltara.courier.push.Channel;
import com.eltara.courier.push.CommandType;
import com.eltara.courier.push.PushType;
import com.eltara.courier.push.UpsCommandMessage;
import com.eltara.courier.push.UpsPushMessage;
import com.eltara.courier.push.receiver.dispatcher.MessageDispatcher;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import timber.log.Timber;

public final class XMUpsPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // Content here is the SDK content, whereas the two notification callbacks use the
        // description as content and move the SDK content into selfDefineString.
        Timber.i("onReceivePassThroughMessage is called. %s", miPushMessage.toString());
        // 消息透传
        MessageDispatcher.dispatch(context, UpsPushMessage.builder()
                .msgId(miPushMessage.getMessageId())
                .title(miPushMessage.getTitle())
                .content(miPushMessage.getContent())
                .channel(Channel.MiPush)
                .extra(miPushMessage)
                .pushType(PushType.THROUGH_MESSAGE)
                .build());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // Clicks and arrivals copy the same fields, including notifyId, so handlers can tell them
        // apart only by pushType.
        Timber.i("onNotificationMessageClicked is called. %s", miPushMessage.toString());
        // 通知点击
        MessageDispatcher.dispatch(context, UpsPushMessage.builder()
                .msgId(miPushMessage.getMessageId())
                .title(miPushMessage.getTitle())
                .content(miPushMessage.getDescription())
                .notifyId(miPushMessage.getNotifyId())
                .channel(Channel.MiPush)
                .selfDefineString(miPushMessage.getContent())
                .extra(miPushMessage)
                .pushType(PushType.NOTIFICATION_MESSAGE_CLICK)
                .build());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Timber.i("onNotificationMessageArrived is called. %s", miPushMessage.toString());
        // 通知消息到达
        MessageDispatcher.dispatch(context, UpsPushMessage.builder()
                .msgId(miPushMessage.getMessageId())
                .title(miPushMessage.getTitle())
                .content(miPushMessage.getDescription())
                .notifyId(miPushMessage.getNotifyId())
                .selfDefineString(miPushMessage.getContent())
                .channel(Channel.MiPush)
                .extra(miPushMessage)
                .pushType(PushType.NOTIFICATION_MESSAGE_ARRIVED)
                .build());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Timber.i("onCommandResult is called. %s", miPushCommandMessage.toString());
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // A null or empty argument list leaves cmdArg1 null, and cmdArg2 is set only when there
        // are at least two entries.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        UpsCommandMessage commandMessage = new UpsCommandMessage();

        commandMessage.setChannel(Channel.MiPush);
        commandMessage.setExtra(miPushCommandMessage);

        // Register, unregister, set-alias and unset-alias all take the first argument as the
        // command result; for example, register with arguments ["x"] gives commandResult "x" and
        // type REGISTER.
        if ("register".equals(command)) {
            // The long result code is narrowed to int by a plain cast.
            commandMessage.setCode((int) miPushCommandMessage.getResultCode());
            commandMessage.setCommandResult(cmdArg1);
            commandMessage.setCommandType(CommandType.REGISTER);
        } else if ("unregister".equals(command)) {
            commandMessage.setCode((int) miPushCommandMessage.getResultCode());
            commandMessage.setCommandResult(cmdArg1);
            commandMessage.setCommandType(CommandType.UNREGISTER);
        } else if ("set-alias".equals(command)) {
            commandMessage.setCommandType(CommandType.SUBALIAS);
            commandMessage.setCode((int) miPushCommandMessage.getResultCode());
            commandMessage.setCommandResult(cmdArg1);
        } else if ("unset-alias".equals(command)) {
            commandMessage.setCommandType(CommandType.UNSUBALIAS);
            commandMessage.setCode((int) miPushCommandMessage.getResultCode());
            commandMessage.setCommandResult(cmdArg1);
        } else {
            // Any other command string, null included, is sent as ERROR and carries the SDK reason
            // text instead of an argument.
            commandMessage.setCode((int) miPushCommandMessage.getResultCode());
            commandMessage.setMessage(miPushCommandMessage.getReason());
            commandMessage.setCommandType(CommandType.ERROR);
        }
        // 命令消息
        MessageDispatcher.dispatch(context, commandMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Only logs; the register outcome reaches the handlers through onCommandResult.
        Timber.i("onReceiveRegisterResult is called. %s", miPushCommandMessage.toString());
    }
}
