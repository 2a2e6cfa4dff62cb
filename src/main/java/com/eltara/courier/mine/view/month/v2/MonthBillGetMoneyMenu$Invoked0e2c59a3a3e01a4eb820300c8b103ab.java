/*
 * Routes a join point back to MonthBillGetMoneyMenu.onHiddenChanged. invoke casts the target,
 * unboxes the single boolean argument and calls the final $$AndroidAOP method.
 */
package com.eltara.courier.mine.view.month.v2;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MonthBillGetMoneyMenu$Invoked0e2c59a3a3e01a4eb820300c8b103ab implements InvokeMethod {
    public MonthBillGetMoneyMenu$Invoked0e2c59a3a3e01a4eb820300c8b103ab() {
    }

    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((MonthBillGetMoneyMenu) obj).onHiddenChanged$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOP(Conversions.booleanValue(objArr[0]));
        return null;
    }
}
