/*
 * Lets the join point run BaseOperationActivity's real onResume body: invoke casts the target,
 * calls it, ignores args and returns null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseOperationActivity$Invoke95f4c4d479fac4b78b8c6aa8b9dcdbd7 implements InvokeMethod {
    @Override
    public Object invoke(Object targetObject, Object[] args) {
        ((BaseOperationActivity) targetObject).onResume$$0a5bb9872cc799b5f7ab272ef2a8d4fe$$AndroidAOP();
        return null;
    }
}
