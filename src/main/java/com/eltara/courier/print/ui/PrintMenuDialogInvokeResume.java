/*
 * Lets the onResume join point reach PrintMenuDialog's method that forwards to the base class;
 * args are ignored because that call takes none.
 */
package com.eltara.courier.print.ui;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintMenuDialogInvokeResume implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PrintMenuDialog) target).onResume$$293b820ccae2d25bfe952e9a9e1b78b8$$AndroidAOP();
        return null;
    }
}
