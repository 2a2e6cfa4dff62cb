/*
 * Lets the onResume join point in BindWeixinGuide2 run that activity's real onResume body on the
 * given instance, returning null because the body is void.
 */
package com.eltara.courier.mine.view.guide;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BindWeixinGuide2$Invoke25d7ea4d4ce960a68833f2021e176841 implements InvokeMethod{
    @Override
    public Object invoke(Object object, Object[] objects) {
        ((BindWeixinGuide2) object).onResume$$88fad163b8b931d6c76b167db414a165$$AndroidAOP();
        return null;
    }
}
