/*
 * Runs the protocol-row toggle on a PrintMenuDialog.ProtocolClickListener target rather than on
 * the dialog itself, passing the clicked View and returning null.
 */
package com.eltara.courier.print.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintMenuDialogInvokeProtocolClick implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PrintMenuDialog.ProtocolClickListener) target).onClick$$1adca8f317ca310dadf9622b2b5f1610$$AndroidAOP((View) args[0]);
        return null;
    }
}
