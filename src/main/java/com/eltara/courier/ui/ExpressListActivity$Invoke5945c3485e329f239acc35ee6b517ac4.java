/*
 * Invoker that the activity's click join point holds: it casts the target to ExpressListActivity,
 * passes args[0] as the View to its click body method and returns null.
 */
package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExpressListActivity$Invoke5945c3485e329f239acc35ee6b517ac4 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ExpressListActivity activity = (ExpressListActivity)obj;
                            activity.onClick$$038349b2a1a730da7f5e9f2012719061$$AndroidAOP((View) args[0]);
        return null;
                    }
}
