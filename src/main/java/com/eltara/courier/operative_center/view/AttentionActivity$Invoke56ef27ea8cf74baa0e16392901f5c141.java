/*
 * Lets the join point run AttentionActivity's real onResume body: invoke casts the target, calls
 * it, ignores args and returns null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AttentionActivity$Invoke56ef27ea8cf74baa0e16392901f5c141 implements InvokeMethod {
    @Override
    public Object invoke(Object targetObject, Object[] args) {
        ((AttentionActivity) targetObject).onResume$$43bdfef1da20366c2718c10d7fbc8bda$$AndroidAOP();
        return null;
    }
}
