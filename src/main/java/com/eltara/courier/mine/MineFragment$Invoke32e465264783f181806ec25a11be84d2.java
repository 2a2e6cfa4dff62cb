/*
 * Replays onHiddenChanged on the fragment given as fragmentThisObj, unboxing the flag from args[0]
 * with Conversions.booleanValue; null stands for the void result.
 */
package com.eltara.courier.mine;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invoke32e465264783f181806ec25a11be84d2 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        ((MineFragment) fragmentThisObj).onHiddenChanged$$65ce3b08b8a3853a6597b56152a30652$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
