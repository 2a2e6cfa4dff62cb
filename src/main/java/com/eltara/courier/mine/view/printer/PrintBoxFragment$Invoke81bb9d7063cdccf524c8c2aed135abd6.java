/*
 * Invoker for the onHiddenChanged join point: casts the target to PrintBoxFragment, unboxes
 * args[0] into the hidden flag, calls the renamed body and returns null.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintBoxFragment$Invoke81bb9d7063cdccf524c8c2aed135abd6 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((PrintBoxFragment) obj).onHiddenChanged$$b8176a422ff36aa988394211b68b2b2e$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
