/*
 * Casts the target and first argument, forwards the click to OvertimeExpDialog's renamed handler,
 * and returns null since that handler is void.
 */
package com.eltara.widget.dialog.overtime;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class OvertimeExpDialog$Invokecfaeaa0b8fd0f893e19737abcaddd889 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((OvertimeExpDialog)target).onClick$$fdaa2f34770a1bff1631e1fdf10836a0$$AndroidAOP((View)args[0]);
        return null;
    }
}
