/*
 * Routes the apply-action join point to its handler. It casts the target to NetPointAcctView and
 * the single argument to View.
 */
package com.eltara.courier.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NetPointAcctView$Invoke2b5f9c484fe917c9605fb417954ca102 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objects) {
        ((NetPointAcctView) obj)._lambda$setAccountInfo$1$$1aca7d1879814a0677ac9169c37237b7$$AndroidAOP((View) objects[0]);
        return null;
    }
}
