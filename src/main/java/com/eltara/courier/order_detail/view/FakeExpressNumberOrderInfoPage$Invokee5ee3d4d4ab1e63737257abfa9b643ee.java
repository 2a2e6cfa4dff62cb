/*
 * Casts the target to FakeExpressNumberOrderInfoPage and runs its renamed onResume body when the
 * join point invokes it, ignoring the arguments and returning null.
 */
package com.eltara.courier.order_detail.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FakeExpressNumberOrderInfoPage$Invokee5ee3d4d4ab1e63737257abfa9b643ee implements InvokeMethod {

    @Override
    public Object invoke(Object o, Object[] args) {
        ((com.eltara.courier.order_detail.view.FakeExpressNumberOrderInfoPage) o).onResume$$9521d065ff2c8763d687422856abcb58$$AndroidAOP();
        return null;
    }
}
