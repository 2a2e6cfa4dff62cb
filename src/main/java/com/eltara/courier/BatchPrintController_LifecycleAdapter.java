/*
 * Dispatches lifecycle events to BatchPrintController: onCreate for ON_CREATE, onDestroy for
 * ON_DESTROY, and nothing for any other event. The onAny pass returns at once. When a
 * MethodCallsLogger is given, each call runs only if approveCall agrees for that method name and
 * the value 1.
 */
package com.eltara.courier;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BatchPrintController_LifecycleAdapter implements GeneratedAdapter {
    final BatchPrintController mReceiver;

    BatchPrintController_LifecycleAdapter(BatchPrintController receiver) {
      mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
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
