/*
 * Adapter the setUserVisibleHint join point uses to reach the fragment's body: it casts the target
 * to BlueToothPrinterFragment, unboxes args[0] to a boolean through Conversions, calls the
 * $$AndroidAOP setUserVisibleHint variant and returns null.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BlueToothPrinterFragment$Invoked279891a8e071eb98cf5f890b3966202 implements InvokeMethod {
    @Override
    public Object invoke(Object invokeObject, Object[] args) {
        BlueToothPrinterFragment targetObject = (BlueToothPrinterFragment) invokeObject;
        targetObject.setUserVisibleHint$$4478408d6671926112502227e8577015$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
