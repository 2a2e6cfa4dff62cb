/*
 * Adapter that takes a BlueToothPrinterFragment as the target, runs its $$AndroidAOP onResume
 * body, ignores args and returns null, so the fragment's onResume join point can reach that body.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BlueToothPrinterFragment$Invoke4b95e76e1fd96398c2953a9b534fdf1a implements InvokeMethod {
    @Override
    public Object invoke(Object invokeObject, Object[] args) {
        BlueToothPrinterFragment targetObject = (BlueToothPrinterFragment) invokeObject;
        targetObject.onResume$$1fdd66c5d50448e093557afdd282853c$$AndroidAOP();
        return null;
    }
}
