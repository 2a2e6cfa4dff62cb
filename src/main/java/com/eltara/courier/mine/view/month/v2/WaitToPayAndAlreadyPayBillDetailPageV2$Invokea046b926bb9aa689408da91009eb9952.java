/*
 * Adapter that lets the AOP join point run the body of
 * WaitToPayAndAlreadyPayBillDetailPageV2.onResume by casting the target and calling its renamed
 * method.
 */
package com.eltara.courier.mine.view.month.v2;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WaitToPayAndAlreadyPayBillDetailPageV2$Invokea046b926bb9aa689408da91009eb9952 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        WaitToPayAndAlreadyPayBillDetailPageV2 temp = (WaitToPayAndAlreadyPayBillDetailPageV2) obj;
        temp.onResume$$c04a21bf1cdfd4f119f43e09f66aa1f0$$AndroidAOP();
        return null;
    }
}
