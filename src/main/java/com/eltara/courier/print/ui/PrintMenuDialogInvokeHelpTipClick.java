/*
 * Connects AndroidAOP's InvokeMethod to PrintMenuDialog's help-tip body, casting the target and
 * the clicked View and returning null because the body is void.
 */
package com.eltara.courier.print.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintMenuDialogInvokeHelpTipClick implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PrintMenuDialog) target).lambda$onViewCreated$0$$e525a3afebca0f0b2c2dadbef5aef8a8$$AndroidAOP((View) args[0]);
        return null;
    }
}
