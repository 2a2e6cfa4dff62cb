/*
 * Handler in the push chain that matches only messages of type NOTIFICATION_MESSAGE_ARRIVED and
 * forwards them to the listener's onNotificationArrived with its stored context.
 */
package com.eltara.courier.push.receiver.handler;

import android.content.Context;

import com.eltara.courier.push.PushType;
import com.eltara.courier.push.UpsPushMessage;

public class NotificationArrivedHandler extends AbstractUpsReceiverHandler<UpsPushMessage> {

    /**
     * Public, unlike the delete and register handler constructors, which are package-private.
     */
    public NotificationArrivedHandler(Context connector, ReceiverListener upsReceiverListener) {
        super(connector, upsReceiverListener);
    }

    @Override
    public boolean messageMatch(UpsPushMessage message) {
        return message.getPushType() == PushType.NOTIFICATION_MESSAGE_ARRIVED;
    }

    @Override
    public void sendMessage(UpsPushMessage message) {
        upsReceiverListener().onNotificationArrived(context(), message);
    }

    @Override
    public String getProcessorName() {
        // This name is the proxy's map key, so it must not equal another handler's name.
        return "NotificationArrivedHandler";
    }
}
