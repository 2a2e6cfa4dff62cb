/*
 * Static entry point that hands each incoming message to the shared ReceiverHandlerProxy, picking
 * the push or command handler chain by the message's static type.
 */
package com.eltara.courier.push.receiver.dispatcher;

import android.content.Context;

import com.eltara.courier.push.UpsCommandMessage;
import com.eltara.courier.push.UpsPushMessage;
import com.eltara.courier.push.receiver.handler.ReceiverHandlerProxy;

/**
 * 消息分发器
 * 本类中 dispatch 方法接收推送消息 message，经过一系列 handler 处理
 * 来实现各种需求。
 */
public class MessageDispatcher {

    public static void dispatch(Context context, UpsPushMessage message) {
        // Each call goes through with(context), which builds the proxy on first use only.
        ReceiverHandlerProxy.with(context).processMessage(message);
    }

    public static void dispatch(Context context, UpsCommandMessage message) {
        ReceiverHandlerProxy.with(context).processMessage(message);
    }

}
