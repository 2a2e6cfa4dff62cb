/*
 * Bridges the resume join point to WebPageActivity's resume body: it casts the target, ignores
 * args, and returns null because the body is void.
 */
package com.eltara.courier.ui;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WebPageActivity$Invoke9fefea4dde99add1be1d880049b91004 implements InvokeMethod {
    @Override
    public Object invoke(Object t,Object[] args) {
        WebPageActivity t0 =(WebPageActivity) t;
        t0.onResume$$e5a5585e8bdc9e02c997ad1506a2f181$$AndroidAOP();
        return null;
    }
}
