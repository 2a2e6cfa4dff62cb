/*
 * Lets the AndroidAOP join point run the add-employee click body: invoke casts objectThis to
 * AddEmployeeClickListener and args[0] to View, calls the body, and returns null because that body
 * is void.
 */
package com.eltara.courier.mine.view.employee;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EmployeeListPage$EmployeeAdapter$1$Invokef9ed3dd37a186f1ea71a2ccbfbf1c5fb implements InvokeMethod {
    @Override
    public Object invoke(Object objectThis,Object[] args) {
        ((EmployeeListPage.EmployeeAdapter.AddEmployeeClickListener)objectThis).onClick$$50955c53e690067d90a96ca577a17731$$AndroidAOP((android.view.View)args[0]);
        return null;
    }
}
