/*
 * Wraps the page's renamed resume body as an InvokeMethod: the join point passes the page as
 * target, the args are ignored, and the result is always null.
 */
package com.eltara.courier.mine.view.month;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** create by aop */
public class WaitToPayAndAlreadyPayBillDetailPage$Invoke7ed7097ffc97d3afb5e5240fb16a8275 implements InvokeMethod {

    @Override
    public Object invoke(Object target, Object[] args) {
        WaitToPayAndAlreadyPayBillDetailPage targetObject = (WaitToPayAndAlreadyPayBillDetailPage) target;
        targetObject.onResume$$05f3710018361829d962e8490c04ccfd$$AndroidAOP();
        return null;
    }
}
