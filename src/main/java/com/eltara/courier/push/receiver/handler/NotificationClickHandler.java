/*
 * The base processMessage calls messageMatch first, so sendMessage here only ever sees click
 * events. It passes each one, together with the stored context, to the listener.
 */
package com.eltara.courier.push.receiver.handler;

import android.content.Context;

import com.eltara.courier.push.PushType;
import com.eltara.courier.push.UpsPushMessage;

/**
 * Matches only NOTIFICATION_MESSAGE_CLICK and forwards it to the listener's onNotificationClicked.
 */
public class NotificationClickHandler extends AbstractUpsReceiverHandler<UpsPushMessage> {

    /**
     * The base class keeps the context and listener that sendMessage reads back.
     */
    public NotificationClickHandler(Context context, ReceiverListener upsReceiverListener) {
        super(context, upsReceiverListener);
    }

    @Override
    public boolean messageMatch(UpsPushMessage message) {
        return message.getPushType() == PushType.NOTIFICATION_MESSAGE_CLICK;
    }

    @Override
    public void sendMessage(UpsPushMessage message) {
        upsReceiverListener().onNotificationClicked(context(), message);
    }

    @Override
    public String getProcessorName() {
        return "NotificationClickHandler";
    }
}
