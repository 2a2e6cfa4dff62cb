/*
 * Connects the join point to EnmergencyActivity's resume body. It ignores args and returns null
 * because that body is void.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EnmergencyActivity$Invokefef69ecc436aa5de3b479609e4760817 implements InvokeMethod {
    public Object invoke(Object target, final Object[] args) {
        ((EnmergencyActivity) target).onResume$$9a637bcfea188d94c0f82992e6b4cc79$$AndroidAOP();
        return null;
    }
}
