/*
 * Reached through the base processMessage, which returns false for null or non-matching messages.
 * A pass-through message reaches onThroughMessage with the stored context, and the handler then
 * reports it as consumed.
 */
package com.eltara.courier.push.receiver.handler;

import android.content.Context;

import com.eltara.courier.push.PushType;
import com.eltara.courier.push.UpsPushMessage;

/**
 * Matches only THROUGH_MESSAGE (pass-through) and forwards it to the listener's onThroughMessage.
 */
public class ThroughMessageHandler extends AbstractUpsReceiverHandler<UpsPushMessage> {

    public ThroughMessageHandler(Context context, ReceiverListener upsReceiverListener) {
        super(context, upsReceiverListener);
    }

    @Override
    public boolean messageMatch(UpsPushMessage message) {
        // Notification arrivals, clicks and deletions all fail this check and are left for the
        // next handler.
        return message.getPushType() == PushType.THROUGH_MESSAGE;
    }

    @Override
    public void sendMessage(UpsPushMessage message) {
        upsReceiverListener().onThroughMessage(context(), message);
    }

    @Override
    public String getProcessorName() {
        return "ThroughMessageHandler";
    }
}
