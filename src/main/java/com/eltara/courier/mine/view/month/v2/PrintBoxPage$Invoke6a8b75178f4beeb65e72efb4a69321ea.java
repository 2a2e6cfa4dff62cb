/*
 * Invoker for the onResume join point: casts the target to PrintBoxPage and runs its AOP body
 * method; it ignores args and returns null.
 */
package com.eltara.courier.mine.view.month.v2;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintBoxPage$Invoke6a8b75178f4beeb65e72efb4a69321ea implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PrintBoxPage)target).onResume$$3225bf865ae3205ba9f334e80a853d1b$$AndroidAOP();
        return null;
    }
}
