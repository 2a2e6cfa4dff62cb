/*
 * Lets the AndroidAOP join point run the deactivated-row tap body, which is static: invoke ignores
 * objectThis, passes args[0] as a View, and returns null for the void call.
 */
package com.eltara.courier.mine.view.employee;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EmployeeListPage$EmployeeAdapter$Invoke72dcb6ef21f99f90eb61f566a5a125e2 implements InvokeMethod {
    @Override
    public Object invoke(Object objectThis,Object[] args) {
        com.eltara.courier.mine.view.employee.EmployeeListPage.EmployeeAdapter._lambda$onBindViewHolder$0$$3f20d6dd2fad47c440c01584e13297ce$$AndroidAOP((android.view.View)args[0]);
        return null;
    }
}
