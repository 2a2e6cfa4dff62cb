/*
 * Forwards a join point call to the activity's click body, casting the host and the first argument
 * to View, and returns null because the body is void.
 */
package com.eltara.courier.mine.view.card;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CardSortCompanyActivityOnClickInvoker implements InvokeMethod {
    @Override
    public Object invoke(Object host, Object[] objArr) {
         ((CardSortCompanyActivity)host).onClick$$65fedd8a2a4a4cc62c3d489b2587aa40$$AndroidAOP((View)objArr[0]);
         return null;
    }
}
