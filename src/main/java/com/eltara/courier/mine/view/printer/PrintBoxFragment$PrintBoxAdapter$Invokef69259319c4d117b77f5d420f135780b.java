/*
 * Invoker for the print-box row click: casts the target to PrintBoxAdapter and passes args[0] as
 * the printer and args[1] as the View, so its order must match the array the adapter builds, item
 * then view.
 */
package com.eltara.courier.mine.view.printer;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintBoxFragment$PrintBoxAdapter$Invokef69259319c4d117b77f5d420f135780b implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((PrintBoxFragment.PrintBoxAdapter) obj)._lambda$convert$0$$2706dc05b30d90f0955bab17989493a2$$AndroidAOP((CloudPrinterInfo) args[0], (View) args[1]);
        return null;
    }
}
