/*
 * Wraps the page's renamed click body as an InvokeMethod: the join point passes the page as target
 * and the clicked View as args[0], and the result is always null.
 */
package com.eltara.courier.mine.view.month;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** create by aop */
public class WaitToPayAndAlreadyPayBillDetailPage$Invokeb8fdfceee856515f984f9b7f2bb804d7 implements InvokeMethod {

    @Override
    public Object invoke(Object target, Object[] args) {
        WaitToPayAndAlreadyPayBillDetailPage targetObject = (WaitToPayAndAlreadyPayBillDetailPage) target;
        targetObject.onClick$$15e30e16ba0bdd2df408b158d07bb106$$AndroidAOP((View)args[0]);
        return null;
    }
}
