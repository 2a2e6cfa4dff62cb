/*
 * Implements the InvokeMethod callback so a caller holding only an Object and an argument array
 * can run onClick$$42221b74cde90e5770c3034bbf7bc1a1$$AndroidAOP on a
 * PriceTableListAbstract$PriceTableAdapter$1, passing args[0] as the View and returning null.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceTableListAbstract$PriceTableAdapter$1$Invokee1848d9071a8fcd53f6b2be9347cc316 implements InvokeMethod{
    @Override
    public Object invoke(Object __self, Object[] args) {
        // The cast throws ClassCastException unless __self is that listener class, and args must
        // hold a View at index 0.
        PriceTableListAbstract$PriceTableAdapter$1 temp = (PriceTableListAbstract$PriceTableAdapter$1)__self;
        temp.onClick$$42221b74cde90e5770c3034bbf7bc1a1$$AndroidAOP((View)args[0]);
        return null;
    }
}
