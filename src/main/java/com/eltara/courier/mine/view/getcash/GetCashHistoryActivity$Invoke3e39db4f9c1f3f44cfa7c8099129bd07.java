/*
 * Casts the target to GetCashHistoryActivity and calls its renamed onResume body, returning null
 * because that body returns nothing.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetCashHistoryActivity$Invoke3e39db4f9c1f3f44cfa7c8099129bd07 implements InvokeMethod {
    @Override
    public Object invoke(Object _this, Object[] args) {
        ((GetCashHistoryActivity)_this).onResume$$647e7fad08ac6aaaef17a22e047bc47a$$AndroidAOP();
        return null;
    }
}
