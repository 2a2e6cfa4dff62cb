/*
 * Replays setUserVisibleHint on fragmentThisObj, the only receiver this invoker uses, passing
 * args[0] unboxed to a boolean by Conversions; it returns null.
 */
package com.eltara.courier.mine;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invoke3cb5c907130a2cc917987498818e86a3 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        ((MineFragment) fragmentThisObj).setUserVisibleHint$$65ce3b08b8a3853a6597b56152a30652$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
