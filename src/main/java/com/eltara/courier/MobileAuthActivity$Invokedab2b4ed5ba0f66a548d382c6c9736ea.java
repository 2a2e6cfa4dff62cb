/*
 * Lets the resume join point reach the real resume body by casting the target; it takes no
 * arguments and returns null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MobileAuthActivity$Invokedab2b4ed5ba0f66a548d382c6c9736ea implements InvokeMethod {

    @Override
    public Object invoke(Object object, Object[] args) {
        ((MobileAuthActivity) object).onResume$$e0e0d27e929a392b6722a0320399cb16$$AndroidAOP();
        return null;
    }
}
