/*
 * Forwards lifecycle events to a ProtocolHelper: ON_CREATE calls its onCreate, ON_DESTROY calls
 * its onDestroy, and every other event is ignored. The receiver is fixed at construction.
 */
package com.eltara.courier.user;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProtocolHelper_LifecycleAdapter implements GeneratedAdapter {
    final ProtocolHelper mReceiver;
    ProtocolHelper_LifecycleAdapter(ProtocolHelper mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler is registered for the any-event pass, so it returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is present, approveCall with type 1 lets the method run only once per
            // call sequence, which prevents a double invocation. Without a logger the call always
            // runs.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
