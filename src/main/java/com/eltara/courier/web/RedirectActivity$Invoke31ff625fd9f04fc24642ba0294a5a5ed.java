/*
 * Bridges the onResume join point back to RedirectActivity: invoke runs the instance's original
 * onResume body and always returns null.
 */
package com.eltara.courier.web;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RedirectActivity$Invoke31ff625fd9f04fc24642ba0294a5a5ed implements InvokeMethod {
    @Override
    public Object invoke(Object obj,Object[] args) {
        ((RedirectActivity)obj).onResume$$392e819dbb2597622c4bac8392e7168b$$AndroidAOP();
        return null;
    }
}
