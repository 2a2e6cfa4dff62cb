/*
 * Invoker for the click on rows that are not print boxes: casts the target to PrintBoxAdapter,
 * passes args[0] as the View to the toast body and returns null.
 */
package com.eltara.courier.mine.view.printer;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintBoxFragment$PrintBoxAdapter$Invokea016f313a3b930c34c43e8709bbbf7b9 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((PrintBoxFragment.PrintBoxAdapter) obj)._lambda$convert$1$$ac45f834cdc2b2f383de014a005f4b34$$AndroidAOP((View) args[0]);
        return null;
    }
}
