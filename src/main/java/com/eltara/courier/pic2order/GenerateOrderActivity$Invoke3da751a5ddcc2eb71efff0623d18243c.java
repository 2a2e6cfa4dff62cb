/*
 * Bridges the order-button join point to the activity: casts obj, passes args[0] as the View to
 * the real handler and returns null.
 */
package com.eltara.courier.pic2order;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GenerateOrderActivity$Invoke3da751a5ddcc2eb71efff0623d18243c implements InvokeMethod{

@Override
public Object invoke(Object obj, Object[] args) {
    (( GenerateOrderActivity )obj)._lambda$initViewAndData$0$$7781910955393f26caf7b16977332969$$AndroidAOP((View)args[0]);
    return null;
    }
}
