/*
 * Lets GetMaterialActivity's join point call its renamed onResume body, casting the target and
 * returning null for void.
 */
package com.eltara.courier.mine.view.card;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetMaterialActivityOnResumeInvoker implements InvokeMethod {
    @Override
    public Object invoke(Object that, Object[] args) {
        ((GetMaterialActivity) that).onResume$$59eb40aded7f9b45f9337d49452de85d$$AndroidAOP();
        return null;
    }
}
