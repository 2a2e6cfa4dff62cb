/*
 * Connects AndroidAOP's InvokeMethod to PrintMenuDialog's cancel body: casts the target and the
 * clicked View, calls it, and returns null for the void method.
 */
package com.eltara.courier.print.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintMenuDialogInvokeCancelClick implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PrintMenuDialog) target).lambda$onViewCreated$1$$e525a3afebca0f0b2c2dadbef5aef8a8$$AndroidAOP((View) args[0]);
        return null;
    }
}
