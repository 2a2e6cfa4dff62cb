/*
 * Connects the join point to Example3Activity's resume body. It ignores args and returns null
 * because that body is void.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class Example3Activity$Invoke4b24260924836796985a81c5effd5ef2 implements InvokeMethod {
    public Object invoke(Object target, final Object[] args) {
        ((Example3Activity) target).onResume$$d5e6d4da8c146fabe7adedde734f8d40$$AndroidAOP();
        return null;
    }
}
