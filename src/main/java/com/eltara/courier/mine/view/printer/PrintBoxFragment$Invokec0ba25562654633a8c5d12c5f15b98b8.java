/*
 * Invoker for the onResume join point: never reads args, which onResume passes as null, and calls
 * the renamed resume body, returning null.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintBoxFragment$Invokec0ba25562654633a8c5d12c5f15b98b8 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((PrintBoxFragment) obj).onResume$$9dda9fbdbe54c77609bfd4919f7328fe$$AndroidAOP();
        return null;
    }
}
