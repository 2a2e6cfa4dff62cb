/*
 * Forwards lifecycle events from a LifecycleOwner to a TimeSettingHelper and reacts only to
 * ON_DESTROY. On that event it calls the helper's onDestroy$courierHelper_release once. Any other
 * event, and any ON_ANY pass, does nothing.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TimeSettingHelper_LifecycleAdapter implements GeneratedAdapter {

    final TimeSettingHelper mReceiver;

    TimeSettingHelper_LifecycleAdapter(TimeSettingHelper receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Events come in twice, once for the specific event and once with onAny set, so returning
        // on the onAny pass stops onDestroy from running a second time.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy$courierHelper_release", 1))) {
            mReceiver.onDestroy$courierHelper_release();
        }
    }
}
