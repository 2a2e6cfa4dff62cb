/*
 * Lets the join point run BattaryActivity's real onResume body: invoke casts the target, calls it,
 * ignores args and returns null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BattaryActivity$Invokebed4e0f7cc6168d6739f4a13b547defc implements InvokeMethod {
    @Override
    public Object invoke(Object targetObject, Object[] args) {
        ((BattaryActivity) targetObject).onResume$$f568c2389f9d1470f1b0befd2b0c0f83$$AndroidAOP();
        return null;
    }
}
