/*
 * Adapter the onClick join point uses to reach the fragment's click body: it casts the target to
 * BlueToothPrinterFragment, passes args[0] as a View to the $$AndroidAOP onClick variant and
 * returns null.
 */
package com.eltara.courier.mine.view.printer;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BlueToothPrinterFragment$Invokeff23c62d61c661c3b7a441cbd3245187 implements InvokeMethod {
    @Override
    public Object invoke(Object invokeObject, Object[] args) {
        BlueToothPrinterFragment targetObject = (BlueToothPrinterFragment) invokeObject;
        targetObject.onClick$$f6b5298aad8faeba437b20a8bf7333e3$$AndroidAOP((View) args[0]);
        return null;
    }
}
