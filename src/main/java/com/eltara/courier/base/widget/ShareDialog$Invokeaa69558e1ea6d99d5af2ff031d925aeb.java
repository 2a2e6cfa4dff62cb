/*
 * Adapts InvokeMethod to ShareDialog's no-argument
 * onResume$$59c7e0a01e719fe6a86e1dac46f54f14$$AndroidAOP method, ignoring args and returning null.
 */
package com.eltara.courier.base.widget;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 该方法为代理方法
 */
public class ShareDialog$Invokeaa69558e1ea6d99d5af2ff031d925aeb implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        // The cast throws ClassCastException when obj is not a ShareDialog.
        com.eltara.courier.base.widget.ShareDialog obj1 = (com.eltara.courier.base.widget.ShareDialog) obj;
        obj1.onResume$$59c7e0a01e719fe6a86e1dac46f54f14$$AndroidAOP(
        );
        return null;
    }
}
