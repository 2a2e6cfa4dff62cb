/*
 * Lets the AOP join point run the about screen's real onResume body by calling the renamed method
 * on the cast target.
 */
package com.eltara.courier.mine.view.about;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AboutUsActivity$Invokeb12209d7ee8fc9c3db9911d9122c85a5 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((AboutUsActivity) obj).onResume$$5143f7f952b40531121befc0e00dc209$$AndroidAOP();
        return null;
    }
}
