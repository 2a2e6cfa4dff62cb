/*
 * Bridges the sender-area click join point to the activity: casts obj, passes args[0] as the View
 * to the real handler and returns null.
 */
package com.eltara.courier.pic2order;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GenerateOrderActivity$Invoke140ab10d3c28b5c5a0ee4f354c1b230d implements InvokeMethod{

@Override
public Object invoke(Object obj, Object[] args) {
    (( GenerateOrderActivity )obj)._lambda$initViewAndData$1$$7781910955393f26caf7b16977332969$$AndroidAOP((View)args[0]);
    return null;
    }
}
