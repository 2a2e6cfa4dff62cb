/*
 * Lets the join point run ContrabandActivity's real onResume body: invoke casts the target, calls
 * it, ignores args and returns null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ContrabandActivity$Invokef3155c0024ce6aeb30c6c73dbc0b7a6c implements InvokeMethod {
    @Override
    public Object invoke(Object targetObject, Object[] args) {
        ((ContrabandActivity) targetObject).onResume$$a534b48ae8a8b755f31e00331e91c675$$AndroidAOP();
        return null;
    }
}
