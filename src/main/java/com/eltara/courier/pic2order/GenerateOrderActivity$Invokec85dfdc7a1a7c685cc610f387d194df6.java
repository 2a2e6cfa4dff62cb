/*
 * Bridges the receiver-area click join point to the activity: casts obj, passes args[0] as the
 * View to the real handler and returns null.
 */
package com.eltara.courier.pic2order;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GenerateOrderActivity$Invokec85dfdc7a1a7c685cc610f387d194df6 implements InvokeMethod{

@Override
public Object invoke(Object obj, Object[] args) {
    (( GenerateOrderActivity )obj)._lambda$initViewAndData$2$$7781910955393f26caf7b16977332969$$AndroidAOP((View)args[0]);
    return null;
    }
}
