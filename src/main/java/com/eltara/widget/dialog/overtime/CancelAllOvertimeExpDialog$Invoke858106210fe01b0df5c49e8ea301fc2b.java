/*
 * Casts the target and first argument, forwards the click to the dialog's renamed onClick body,
 * and returns null because that body is void.
 */
package com.eltara.widget.dialog.overtime;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CancelAllOvertimeExpDialog$Invoke858106210fe01b0df5c49e8ea301fc2b implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((CancelAllOvertimeExpDialog)target).onClick$$fbc596e61800c4fdf64e542815bb9d23$$AndroidAOP((View)args[0]);
        return null;
    }
}
