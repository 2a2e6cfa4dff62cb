/*
 * Routes a join point back to MonthBillGetMoneyMenu.setUserVisibleHint. invoke casts the target,
 * unboxes the single boolean argument and calls the final $$AndroidAOP method.
 */
package com.eltara.courier.mine.view.month.v2;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MonthBillGetMoneyMenu$Invoked11f9d7980e265cff896beecdcd2ef8c implements InvokeMethod {
    public MonthBillGetMoneyMenu$Invoked11f9d7980e265cff896beecdcd2ef8c() {
    }

    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((MonthBillGetMoneyMenu) obj).setUserVisibleHint$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOP(Conversions.booleanValue(objArr[0]));
        return null;
    }
}
