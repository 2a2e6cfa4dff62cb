/*
 * Forwards the onHiddenChanged join point of MyFansFragment to its kept body. It unboxes args[0]
 * to a boolean through Conversions and returns null because the method is void.
 */
package com.eltara.courier.mine.view.fans;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyFansFragment$Invokeab0a6f582e4ebb2a08e19f982168fcc1
        implements
            InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((MyFansFragment) target).onHiddenChanged$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOP((boolean) Conversions.booleanValue(args[0]));
        return null;
    }
}
