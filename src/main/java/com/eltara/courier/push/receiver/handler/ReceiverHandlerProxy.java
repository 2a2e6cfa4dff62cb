/*
 * Process-wide registry that owns the push and command handler chains and relays matched messages
 * to one app-supplied ReceiverListener. The singleton is built lazily from the first context it is
 * given, and its constructor registers four push handlers and one command handler, all sharing a
 * single DefaultReceiverListener. Each processMessage overload offers a message to its handlers in
 * turn until one reports it consumed. DefaultReceiverListener forwards every callback on the main
 * thread to the listener set by registerListener, and drops it when no listener is set.
 */
package com.eltara.courier.push.receiver.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eltara.courier.push.UpsCommandMessage;
import com.eltara.courier.push.UpsPushMessage;

import java.util.HashMap;
import java.util.Map;

public class ReceiverHandlerProxy {

    /**
     * Keyed by getProcessorName, so a handler with a duplicate name replaces the earlier one;
     * HashMap iteration order, not insertion order, decides which handler sees a message first.
     */
    private final Map<String, ReceiverHandler<UpsPushMessage>> pushMessageHandlers = new HashMap<>();
    private final Map<String, ReceiverHandler<UpsCommandMessage>> commandMessageHandlers = new HashMap<>();
    /**
     * Read by DefaultReceiverListener at delivery time, so a posted callback reaches whatever
     * listener is set when its Runnable runs.
     */
    private ReceiverListener receiverListenerProxy;


    private ReceiverHandlerProxy(Context context) {
        // Keeps the application context rather than the caller's, since the singleton lives for
        // the whole process.
        context = context.getApplicationContext();
        // One DefaultReceiverListener is shared by all handlers; as an inner class it reads this
        // proxy's receiverListenerProxy.
        ReceiverListener listener = new DefaultReceiverListener();
        // push message
        addPushMessageHandler(new NotificationClickHandler(context, listener));
        addPushMessageHandler(new NotificationArrivedHandler(context, listener));
        addPushMessageHandler(new NotificationDeleteHandler(context, listener));
        addPushMessageHandler(new ThroughMessageHandler(context, listener));

        // command message
        addCommandMessageHandler(new RegisterMessageHandler(context, listener));
    }

    /**
     * volatile lets the double-checked locking in with publish a fully constructed instance to
     * other threads.
     */
    private static volatile ReceiverHandlerProxy singleton;

    public static ReceiverHandlerProxy with(Context context) {

        // The unlocked check avoids locking on every call; the second check inside the lock stops
        // two threads that both saw null from each building a proxy.
        if (singleton == null) {
            synchronized (ReceiverHandlerProxy.class) {
                if (singleton == null) {
                    // Only the first caller's context is used, and later calls ignore their
                    // argument.
                    singleton = new ReceiverHandlerProxy(context);
                }
            }
        }
        return singleton;
    }

    //region 注册message processor
    private void addPushMessageHandler(ReceiverHandler<UpsPushMessage> processor) {
        pushMessageHandlers.put(processor.getProcessorName(), processor);
    }

    private void addCommandMessageHandler(ReceiverHandler<UpsCommandMessage> processor) {
        commandMessageHandlers.put(processor.getProcessorName(), processor);
    }

    /**
     * Replaces any earlier listener; null stops delivery, because each callback checks for null
     * first.
     */
    public void registerListener(ReceiverListener upsReceiverListener) {
        this.receiverListenerProxy = upsReceiverListener;
    }
    //endregion

    public void processMessage(UpsPushMessage message) {
        try {
            for (Map.Entry<String, ReceiverHandler<UpsPushMessage>> entry : pushMessageHandlers.entrySet()) {
                // The loop stops at the first handler that returns true, so handlers later in map
                // order never see that message.
                if (entry.getValue().processMessage(message)) {
                    break;
                }
            }
        } catch (Exception e) {
            // An exception from any handler is printed and ends the loop, so the remaining
            // handlers are skipped for that message.
            e.printStackTrace();
        }
    }

    public void processMessage(UpsCommandMessage message) {
        try {
            for (Map.Entry<String, ReceiverHandler<UpsCommandMessage>> entry : commandMessageHandlers.entrySet()) {
                // Only RegisterMessageHandler is registered here, so unregister, alias and error
                // commands reach no other handler.
                if (entry.getValue().processMessage(message)) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every callback follows one pattern: on the main thread it calls the app listener at once,
     * otherwise it posts a Runnable to mMainHandler.
     */
    class DefaultReceiverListener implements ReceiverListener {

        private final Handler mMainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void onThroughMessage(final Context context, final UpsPushMessage upsPushMessage) {
            // On the main thread delivery is synchronous, so the app listener runs before
            // processMessage returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (receiverListenerProxy != null) {
                    receiverListenerProxy.onThroughMessage(context, upsPushMessage);
                }
            } else {
                // Off the main thread delivery is queued, and the caller returns before the
                // listener runs; context and message are final so the Runnable can capture them.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (receiverListenerProxy != null) {
                            receiverListenerProxy.onThroughMessage(context, upsPushMessage);
                        }
                    }
                });
            }
        }

        @Override
        public void onNotificationClicked(final Context context, final UpsPushMessage upsPushMessage) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (receiverListenerProxy != null) {
                    receiverListenerProxy.onNotificationClicked(context, upsPushMessage);
                }
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (receiverListenerProxy != null) {
                            receiverListenerProxy.onNotificationClicked(context, upsPushMessage);
                        }
                    }
                });
            }
        }

        @Override
        public void onNotificationArrived(final Context context, final UpsPushMessage upsPushMessage) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (receiverListenerProxy != null) {
                    receiverListenerProxy.onNotificationArrived(context, upsPushMessage);
                }
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (receiverListenerProxy != null) {
                            receiverListenerProxy.onNotificationArrived(context, upsPushMessage);
                        }
                    }
                });
            }
        }

        @Override
        public void onNotificationDeleted(final Context context, final UpsPushMessage upsPushMessage) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (receiverListenerProxy != null) {
                    receiverListenerProxy.onNotificationDeleted(context, upsPushMessage);
                }
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (receiverListenerProxy != null) {
                            receiverListenerProxy.onNotificationDeleted(context, upsPushMessage);
                        }
                    }
                });
            }
        }

        @Override
        public void onRegister(final Context context, final UpsCommandMessage commandMessage) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (receiverListenerProxy != null) {
                    receiverListenerProxy.onRegister(context, commandMessage);
                }
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (receiverListenerProxy != null) {
                            receiverListenerProxy.onRegister(context, commandMessage);
                        }
                    }
                });
            }
        }
    }

}
