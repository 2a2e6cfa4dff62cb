/*
 * Routes a join point back to MonthBillGetMoneyMenu.onResume by casting the target and calling its
 * final $$AndroidAOP method.
 */
package com.eltara.courier.mine.view.month.v2;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MonthBillGetMoneyMenu$Invokedb3eab02066a02c9c5de09eaaf61c1e5 implements InvokeMethod {
    public MonthBillGetMoneyMenu$Invokedb3eab02066a02c9c5de09eaaf61c1e5() {
    }

    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((MonthBillGetMoneyMenu) obj).onResume$$62e2a009a182181f04b9cbf4738a99f5$$AndroidAOP();
        return null;
    }
}
