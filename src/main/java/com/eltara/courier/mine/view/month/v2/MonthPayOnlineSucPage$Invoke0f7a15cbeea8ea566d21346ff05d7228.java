/*
 * Forwards a join point call on a MonthPayOnlineSucPage to its renamed onResume body, which runs
 * super.onResume(), and returns null for the void method.
 */
package com.eltara.courier.mine.view.month.v2;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MonthPayOnlineSucPage$Invoke0f7a15cbeea8ea566d21346ff05d7228 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((MonthPayOnlineSucPage) target).onResume$$484b9efc04746df5d55dd4428b898af4$$AndroidAOP();
        return null;
    }
}
