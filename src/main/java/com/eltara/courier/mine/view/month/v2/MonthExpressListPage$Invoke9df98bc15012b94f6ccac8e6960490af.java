/*
 * Forwards a join point call on a MonthExpressListPage to its renamed onResume body, which runs
 * super.onResume(), and returns null for the void method.
 */
package com.eltara.courier.mine.view.month.v2;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MonthExpressListPage$Invoke9df98bc15012b94f6ccac8e6960490af implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((MonthExpressListPage) target).onResume$$2f5b7fd326670414323ef817ed2095b3$$AndroidAOP();
        return null;
    }
}
