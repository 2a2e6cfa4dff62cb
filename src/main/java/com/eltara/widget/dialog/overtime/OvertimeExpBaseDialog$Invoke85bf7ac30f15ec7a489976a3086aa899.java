/*
 * Casts the target and first argument and forwards the click to the base dialog's empty renamed
 * handler, returning null for void.
 */
package com.eltara.widget.dialog.overtime;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class OvertimeExpBaseDialog$Invoke85bf7ac30f15ec7a489976a3086aa899 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((OvertimeExpBaseDialog)target).onClick$$6838ddd28cbc268ec26eefd006ce35a6$$AndroidAOP((View)args[0]);
        return null;
    }
}
