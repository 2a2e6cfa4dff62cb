/*
 * Implements the join point's invoker for VerifyBindBankPhoneValidCodePage. invoke casts the
 * target and runs its renamed onResume body, then returns null because that body is void.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class VerifyBindBankPhoneValidCodePage$Invoke36f63910edbb49cfaf0fc860ec1156e8 implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] objects) {

        ((VerifyBindBankPhoneValidCodePage) object).onResume$$0d61166bf5a2e93be68f5c9f9866d514$$AndroidAOP();
        return null;
    }
}
