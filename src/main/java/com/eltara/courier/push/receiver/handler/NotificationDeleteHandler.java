/*
 * Matches push messages of type NOTIFICATION_MESSAGE_DELETE and forwards them to the listener's
 * onNotificationDeleted.
 */
package com.eltara.courier.push.receiver.handler;

import android.content.Context;

import com.eltara.courier.push.PushType;
import com.eltara.courier.push.UpsPushMessage;

public class NotificationDeleteHandler extends AbstractUpsReceiverHandler<UpsPushMessage> {

    /**
     * Package-private, so only code in this package, such as ReceiverHandlerProxy, can create it.
     */
    NotificationDeleteHandler(Context context, ReceiverListener upsReceiverListener) {
        super(context, upsReceiverListener);
    }

    @Override
    public boolean messageMatch(UpsPushMessage message) {
        // XMUpsPushMessageReceiver builds only pass-through, click and arrival messages, so its
        // messages never match here.
        return message.getPushType() == PushType.NOTIFICATION_MESSAGE_DELETE;
    }

    @Override
    public void sendMessage(UpsPushMessage message) {
        upsReceiverListener().onNotificationDeleted(context(), message);
    }

    @Override
    public String getProcessorName() {
        return "NotificationDeleteHandler";
    }
}
