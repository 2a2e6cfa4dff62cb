/*
 * Bridges the FillInfoPage onResume join point to the activity's resume body, ignoring the
 * argument array and returning null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FillInfoPage$Invoke32458fe94eaae15d6f8a41232993ca23 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((FillInfoPage) obj).onResume$$11a86e34663838637c10c218b6e572e8$$AndroidAOP();
        return null;
    }
}
