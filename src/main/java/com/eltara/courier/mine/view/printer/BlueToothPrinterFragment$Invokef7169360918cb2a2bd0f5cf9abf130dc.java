/*
 * Adapter the onHiddenChanged join point uses to reach the fragment's body: it casts the target to
 * BlueToothPrinterFragment, unboxes args[0] to a boolean through Conversions, calls the
 * $$AndroidAOP onHiddenChanged variant and returns null.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BlueToothPrinterFragment$Invokef7169360918cb2a2bd0f5cf9abf130dc implements InvokeMethod {
    @Override
    public Object invoke(Object invokeObject, Object[] args) {
        BlueToothPrinterFragment targetObject = (BlueToothPrinterFragment) invokeObject;
        targetObject.onHiddenChanged$$4478408d6671926112502227e8577015$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
