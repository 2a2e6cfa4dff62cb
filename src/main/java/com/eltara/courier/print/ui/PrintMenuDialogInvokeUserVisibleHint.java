/*
 * Lets the setUserVisibleHint join point reach PrintMenuDialog's method that forwards to the base
 * class, unboxing the visibility flag with Conversions.booleanValue and returning null.
 */
package com.eltara.courier.print.ui;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintMenuDialogInvokeUserVisibleHint implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PrintMenuDialog) target)
                .setUserVisibleHint$$f270214933bed09de50ebd6e38c8f950$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
