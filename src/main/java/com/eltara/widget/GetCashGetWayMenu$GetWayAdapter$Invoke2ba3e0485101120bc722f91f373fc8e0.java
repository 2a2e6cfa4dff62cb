/*
 * Lets a join point call the adapter's pay-way click body, casting thiz to GetWayAdapter and the
 * arguments to PayWayInfo and View, then returns null since the body is void.
 */
package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.eltara.courier.mine.view.getcash.PayWayInfo;

public class GetCashGetWayMenu$GetWayAdapter$Invoke2ba3e0485101120bc722f91f373fc8e0 implements InvokeMethod {

    @Override
    public Object invoke(Object thiz, Object[] args) {
        ((GetCashGetWayMenu.GetWayAdapter)thiz)._lambda$onBindViewHolder$0$$344aa7eafa6bf01c5b7405af0384697d$$AndroidAOP((PayWayInfo)args[0], (View)args[1]);
        return null;
    }
}
