/*
 * Adapts the join point's generic call back to DelayedClickListener: casts the target, passes the
 * first argument as a View to the body method, and returns null because that method is void.
 */
package com.belrenor.clickdelay;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class DelayedClickListener$Invoked5cd5a07752d06ab320a775832c4820e
implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] objectArray) {
        DelayedClickListener delayedClickListener = (DelayedClickListener)object;
        delayedClickListener.onClick$$c8fcd73f1e81dede2e986c8832f8d31f$$AndroidAOP((View)objectArray[0]);
        return null;
    }
}
