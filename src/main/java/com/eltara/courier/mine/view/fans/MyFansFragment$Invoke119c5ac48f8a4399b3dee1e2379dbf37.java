/*
 * Forwards the setUserVisibleHint join point of MyFansFragment to its kept body. It unboxes
 * args[0] to a boolean through Conversions and returns null because the method is void.
 */
package com.eltara.courier.mine.view.fans;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyFansFragment$Invoke119c5ac48f8a4399b3dee1e2379dbf37
        implements
            InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((MyFansFragment) target).setUserVisibleHint$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOP((boolean) Conversions.booleanValue(args[0]));
        return null;
    }
}
