/*
 * Passes a LifecycleOwner's events to a WishSentTimeSettingHelper. Only ON_DESTROY does anything:
 * it calls the helper's onDestroy$courierHelper_release once. Other events and ON_ANY passes are
 * ignored.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class WishSentTimeSettingHelper_LifecycleAdapter implements GeneratedAdapter {

    final WishSentTimeSettingHelper mReceiver;

    WishSentTimeSettingHelper_LifecycleAdapter(WishSentTimeSettingHelper receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // When a MethodCallsLogger is supplied, approveCall with call type 1 stops the same method
        // from running twice in one dispatch. With no logger the call goes ahead directly.
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy$courierHelper_release", 1))) {
            mReceiver.onDestroy$courierHelper_release();
        }
    }
}
