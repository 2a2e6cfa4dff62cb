/*
 * Gives the join point a way to call the real row-click handler. It casts the target to the
 * adapter, converts the first argument to a String, passes the second on as a View, and returns
 * null.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChooseProvinceActivity$ChooseProvinceAdapter$Invoked75a01038e5ea69ffbe5558f74a462cd implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((ChooseProvinceActivity.ChooseProvinceAdapter) obj)._lambda$onBindViewHolder$0$$db39e5a64e11945083614488f055af4e$$AndroidAOP(Conversions.stringValue(objArr[0]), (View) objArr[1]);
        return null;
    }
}
