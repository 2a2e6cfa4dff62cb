/*
 * Implements the InvokeMethod callback so a caller holding only an Object and an argument array
 * can run onClick$$a411d630ce909d3cc33e7ca8ccba8d1f$$AndroidAOP on a
 * PriceTableListAbstract$PriceTableAdapter$2, passing args[0] as the View and returning null.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceTableListAbstract$PriceTableAdapter$2$Invokec44cc574754ce9ab9322286f3153f0d7 implements InvokeMethod{
    @Override
    public Object invoke(Object __self, Object[] args) {
        // The cast throws ClassCastException unless __self is that listener class, and args must
        // hold a View at index 0.
        PriceTableListAbstract$PriceTableAdapter$2 temp = (PriceTableListAbstract$PriceTableAdapter$2)__self;
        temp.onClick$$a411d630ce909d3cc33e7ca8ccba8d1f$$AndroidAOP((View)args[0]);
        return null;
    }
}
