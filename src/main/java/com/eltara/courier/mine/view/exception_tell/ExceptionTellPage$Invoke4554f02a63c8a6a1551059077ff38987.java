/*
 * Lets the AOP library run the page's onResume body through its InvokeMethod interface; the
 * parameters are ignored and null is returned.
 */
package com.eltara.courier.mine.view.exception_tell;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExceptionTellPage$Invoke4554f02a63c8a6a1551059077ff38987 implements InvokeMethod {
    public  Object invoke(Object obj, Object[] param) {
         ((ExceptionTellPage)obj).onResume$$9af877e9ffbc487ed6678e60406f0174$$AndroidAOP();
        return null;
    }
}
