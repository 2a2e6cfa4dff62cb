/*
 * Forwards lifecycle events from a LifecycleOwner to a StampPrinterHelper. ON_CREATE calls its
 * onCreate, ON_DESTROY calls its onDestroy, and any other event or onAny dispatch does nothing.
 */
package com.eltara.courier.receive.scan.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class StampPrinterHelper_LifecycleAdapter implements GeneratedAdapter {
    final StampPrinterHelper mReceiver;

    StampPrinterHelper_LifecycleAdapter(StampPrinterHelper receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // If a MethodCallsLogger is passed, approveCall decides whether the receiver method
            // runs, so the same method is not called twice for one dispatch. Without a logger the
            // call always runs.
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
