/*
 * Invoker for the setUserVisibleHint join point: casts the target to PrintBoxFragment, unboxes
 * args[0] to a boolean, runs the renamed body and returns null.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintBoxFragment$Invoke4351090213a030d5a561d123124545c9 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((PrintBoxFragment) obj).setUserVisibleHint$$b8176a422ff36aa988394211b68b2b2e$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
