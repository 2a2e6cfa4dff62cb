/*
 * Implements the InvokeMethod callback so a caller holding only an Object and an argument array
 * can run onClick$$6392d1f41625fb2bef107d3034b2d466$$AndroidAOP on a
 * PriceTableListAbstract$PriceTableAdapter$3, passing args[0] as the View and returning null.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceTableListAbstract$PriceTableAdapter$3$Invoke6b95951d97142a0bb0e2376730a5c8e2 implements InvokeMethod{
    @Override
    public Object invoke(Object __self, Object[] args) {
        // The cast throws ClassCastException unless __self is that listener class, and args must
        // hold a View at index 0.
        PriceTableListAbstract$PriceTableAdapter$3 temp = (PriceTableListAbstract$PriceTableAdapter$3)__self;
        temp.onClick$$6392d1f41625fb2bef107d3034b2d466$$AndroidAOP((View)args[0]);
        return null;
    }
}
