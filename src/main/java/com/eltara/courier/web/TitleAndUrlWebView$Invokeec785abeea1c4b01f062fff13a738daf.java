/*
 * Bridges the onResume join point back to TitleAndUrlWebView: invoke runs the instance's original
 * onResume body and always returns null.
 */
package com.eltara.courier.web;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TitleAndUrlWebView$Invokeec785abeea1c4b01f062fff13a738daf implements InvokeMethod {
    @Override
    public Object invoke(Object obj,Object[] args) {
        ((TitleAndUrlWebView)obj).onResume$$1812f290651c600f213d3bc81c303286$$AndroidAOP();
        return null;
    }
}
