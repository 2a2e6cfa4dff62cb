/*
 * Invoker that the onResume join point holds: it casts the target to ExpressListActivity, runs
 * that activity's onResume body method and returns null because the method is void.
 */
package com.eltara.courier.ui;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExpressListActivity$Invoke24d69e2cb9890e1c5c33456b9a910292 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ExpressListActivity activity = (ExpressListActivity)obj;
                            activity.onResume$$357b85f7a1d08dbab9df9f95fc56d13c$$AndroidAOP();
        return null;
                    }
}
