/*
 * Base for the message handlers. processMessage drops null messages, asks the subclass's
 * messageMatch, and only on a match calls sendMessage and returns true to tell the caller the
 * message was consumed. Subclasses read the context and listener given at construction through
 * context() and upsReceiverListener().
 */
package com.eltara.courier.push.receiver.handler;

import android.content.Context;

import com.eltara.courier.push.UpsMessage;

/**
 * A handler that consumes the messages it matches by passing them on to the listener
 * (sendMessage); the others are left to the next handler.
 */
public abstract class AbstractUpsReceiverHandler<T extends UpsMessage> implements ReceiverHandler<T> {

    private final Context context;
    private final ReceiverListener upsReceiverListener;

    /**
     * Package-private, so only handlers in this package can extend the class.
     */
    AbstractUpsReceiverHandler(Context context, ReceiverListener upsReceiverListener) {
        this.context = context;
        this.upsReceiverListener = upsReceiverListener;
    }

    protected Context context() {
        return context;
    }

    protected ReceiverListener upsReceiverListener() {
        return upsReceiverListener;
    }

    /**
     * Hands a matched message to the listener.
     */
    public abstract void sendMessage(T message);

    @Override
    public boolean processMessage(T message) {
        if (message == null || !messageMatch(message)) {
            return false;
        }
        sendMessage(message);
        return true;
    }
}
