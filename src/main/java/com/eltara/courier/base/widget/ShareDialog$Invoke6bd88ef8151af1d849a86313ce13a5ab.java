/*
 * Adapts InvokeMethod to ShareDialog's
 * onHiddenChanged$$c1522388b9a565255fd7655cec2d987a$$AndroidAOP method, unwrapping args[0] as the
 * hidden flag and returning null because that method returns nothing.
 */
package com.eltara.courier.base.widget;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 该方法为代理方法
 */
public class ShareDialog$Invoke6bd88ef8151af1d849a86313ce13a5ab implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        // The cast throws ClassCastException when obj is not a ShareDialog.
        com.eltara.courier.base.widget.ShareDialog obj1 = (com.eltara.courier.base.widget.ShareDialog) obj;
        obj1.onHiddenChanged$$c1522388b9a565255fd7655cec2d987a$$AndroidAOP(
                ((boolean) (boolean) Conversions.booleanValue(args[0]))
        );
        return null;
    }
}
