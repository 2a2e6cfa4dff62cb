/*
 * Lets the AndroidAOP join point run the modify-button body: invoke casts objectThis to
 * EmployeeAdapter, args[0] to CourierInfo and args[1] to View, calls the body that opens the
 * modify page, and returns null for the void call.
 */
package com.eltara.courier.mine.view.employee;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.eltara.courier.pojo.courier.CourierInfo;

public class EmployeeListPage$EmployeeAdapter$Invoke6f5100fe71228edb227cc5f4411f7a49 implements InvokeMethod {
    @Override
    public Object invoke(Object objectThis,Object[] args) {
        ((EmployeeListPage.EmployeeAdapter)objectThis)._lambda$onBindViewHolder$4$$640fbb1ff9592a23c966c97bc2a55429$$AndroidAOP((com.eltara.courier.pojo.courier.CourierInfo)args[0],(android.view.View)args[1]);
        return null;
    }
}
