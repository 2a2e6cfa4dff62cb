/*
 * Casts the target to TestDecorationPage and runs its super.onResume bridge; the args are unused
 * and null is returned.
 */
package com.eltara.courier.mine.view.price;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TestDecorationPageOnResumeInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((TestDecorationPage)(target)).onResume$$6b4cc744b2dee8aef969d357a2cce770$$AndroidAOP();return null; }
}
