/*
 * Lets the page's click join point run the real click body: invoke casts objectThis to
 * EmployeeListPage and args[0] to View, and returns null for the void call.
 */
package com.eltara.courier.mine.view.employee;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EmployeeListPage$Invokeed7817a270924ff077b863c9b2d36934 implements InvokeMethod {
    @Override
    public Object invoke(Object objectThis,Object[] args) {
        ((EmployeeListPage)objectThis).onClick$$c39d2e24cc2bfa3b88f5746a2e90f595$$AndroidAOP((android.view.View)args[0]);
        return null;
    }
}
