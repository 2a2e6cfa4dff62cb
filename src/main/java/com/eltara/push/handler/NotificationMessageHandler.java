/*
 * Base class for push notification handlers, and the entry point that dispatches to them. Each
 * public static method takes a push message, passes its extras map to the first handler that
 * accepts it, and then reports the event on the message's channel through PushApi. The report runs
 * even when the map is null and no handler is called. The abstract methods are package-private, so
 * subclasses must live in this package.
 */
package com.eltara.push.handler;

import android.content.Context;

import com.eltara.courier.push.UpsPushMessage;
import com.eltara.courier.push.api.PushApi;

import java.util.Map;

/**
 * 处理通知栏推送信息，点击的时候和收到的时候
 */
public abstract class NotificationMessageHandler {

    public static void handleNotificationMessageClicked(Context context, UpsPushMessage pushMessage) {
        handleNotificationMessageClicked(context, pushMessage.getExtraMap());
        // This report differs from the arrival report only in the second flag, which is true here
        // and false there.
        PushApi.report(pushMessage.getChannel(), true, true);
    }

    public static void handleNotificationMessageArrived(Context context, UpsPushMessage pushMessage) {
        handleNotificationMessageArrived(context, pushMessage.getExtraMap());
        PushApi.report(pushMessage.getChannel(), false, true);
    }

    private static void handleNotificationMessageArrived(Context context, Map<String, String> msg) {
        // A message without an extras map is dropped before handler lookup, but the caller still
        // reports it.
        if (msg == null){
            return;
        }

        NotificationMessageHandler handler = MessageHandlers.findHandler(msg);
        // findHandler returns null only when no handler accepts the message. The current catch-all
        // rules that out, but this check keeps a shorter list from causing a null call.
        if (handler != null)
            handler.handleArrived(context, msg);
    }

    private static void handleNotificationMessageClicked(Context context, Map<String, String> msg) {
        if (msg == null){
            return;
        }
        NotificationMessageHandler handler = MessageHandlers.findHandler(msg);
        if (handler != null)
            handler.handleClicked(context, msg);
    }

    /**
     * 是否可以处理
     *
     * @param msg 消息内容
     * @return true 可以处理   false 不可以处理
     */
    abstract boolean accept(Map<String, String> msg);

    /**
     * 处理消息送达
     *
     * @param context 应用上下文
     * @param msg     消息内容
     */
    abstract void handleArrived(Context context, Map<String, String> msg);

    /**
     * 处理消息点击
     *
     * @param context 应用上下文
     * @param msg     消息内容
     */
    abstract void handleClicked(Context context, Map<String, String> msg);
}
