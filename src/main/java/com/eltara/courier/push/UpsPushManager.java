/*
 * A static facade over the push stack. register first hands the listener to ReceiverHandlerProxy
 * and only then asks UpsBootstrap to register with a channel, so the listener is in place before
 * channel registration starts. The other calls forward straight to the UpsBootstrap instance for
 * the given context.
 */
package com.eltara.courier.push;

import android.content.Context;

import com.eltara.courier.push.handler.UpsBootstrap;
import com.eltara.courier.push.receiver.handler.ReceiverHandlerProxy;
import com.eltara.courier.push.receiver.handler.ReceiverListener;
import com.eltara.push.PushMessageReceiver;

/**
 * Entry point of the unified push: registers the listener that receives the dispatched messages,
 * registers the device with the channel the server assigns, and binds / unbinds the alias
 * (the courier's phone) on the current channel.
 */
public final class UpsPushManager {

    private UpsPushManager() {
    }

    /**
     * Registers with the app's default receiver ({@link PushMessageReceiver}).
     */
    public static void register(Context context) {
        // Each call builds a new PushMessageReceiver to act as the listener.
        register(context, new PushMessageReceiver());
    }

    public static void register(Context context, ReceiverListener listener) {
        ReceiverHandlerProxy.with(context).registerListener(listener);
        UpsBootstrap.getInstance(context).register();
    }

    public static void unRegister(Context context) {
        UpsBootstrap.getInstance(context).unRegister();
    }

    /**
     * setAlias and unSetAlias pass the alias string to UpsBootstrap unchanged.
     */
    public static void setAlias(Context context, String alias) {
        UpsBootstrap.getInstance(context).setAlias(alias);
    }

    public static void unSetAlias(Context context, String alias) {
        UpsBootstrap.getInstance(context).unSetAlias(alias);
    }
}
