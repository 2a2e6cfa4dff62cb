/*
 * Lets a join point call PassOrderItem's click body. It casts the target to PassOrderItem and
 * args[0] to View, and returns null because the body is void.
 */
package com.eltara.widget.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PassOrderItem$Invokedc473df3495dbacb27b5afbaee81fe34 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] args) {
        ((PassOrderItem)o).onClick$$337f7cacc48c41d9154292a458a23f30$$AndroidAOP((View)args[0]);
        return null;
    }
}
