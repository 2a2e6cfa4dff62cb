/*
 * Lets the AndroidAOP join point run AnYiDiAuthPage's original onResume body: invoke casts the
 * target, calls that method, ignores args and returns null.
 */
package com.eltara.courier.user.setting.auth;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AnYiDiAuthPage$Invoke2119110df1906edef977547a8b0340d3 implements InvokeMethod {

    public AnYiDiAuthPage$Invoke2119110df1906edef977547a8b0340d3() {
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        ((AnYiDiAuthPage) target).onResume$$be4949e566176dd3b807e020be3dec27$$AndroidAOP();
        return null;
    }
}
