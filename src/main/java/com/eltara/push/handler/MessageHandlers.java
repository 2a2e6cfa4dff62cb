/*
 * Holds the ordered handler list and returns the first handler whose accept matches the message.
 * NewOrderHandler is tried before DefaultHandler. DefaultHandler accepts everything, so with this
 * list findHandler never returns null, and any handler added after DefaultHandler would never be
 * reached.
 */
package com.eltara.push.handler;

import java.util.Map;
import java.util.Vector;

/**
 * 处理不同的Message信息
 */
class MessageHandlers {

    private static final Vector<NotificationMessageHandler> sNotificationMsgHandlers;

    static {
        sNotificationMsgHandlers = new Vector<>();
        sNotificationMsgHandlers.add(new NewOrderHandler());
        sNotificationMsgHandlers.add(new DefaultHandler());
    }

    public static NotificationMessageHandler findHandler(Map<String, String> msg) {
        for (int i = 0; i < sNotificationMsgHandlers.size(); i++) {
            NotificationMessageHandler handler = sNotificationMsgHandlers.get(i);
            if (handler.accept(msg)) {
                return handler;
            }
        }
        return null;
    }

}
