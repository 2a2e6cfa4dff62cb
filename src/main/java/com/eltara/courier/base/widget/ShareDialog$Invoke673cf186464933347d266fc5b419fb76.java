/*
 * Adapts InvokeMethod to ShareDialog's
 * setUserVisibleHint$$c1522388b9a565255fd7655cec2d987a$$AndroidAOP method, unwrapping args[0] as
 * its boolean and returning null because that method returns nothing.
 */
package com.eltara.courier.base.widget;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 该方法为代理方法
 */
public class ShareDialog$Invoke673cf186464933347d266fc5b419fb76 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        // The cast throws ClassCastException when obj is not a ShareDialog.
        com.eltara.courier.base.widget.ShareDialog obj1 = (com.eltara.courier.base.widget.ShareDialog) obj;
        obj1.setUserVisibleHint$$c1522388b9a565255fd7655cec2d987a$$AndroidAOP(
                ((boolean) (boolean) Conversions.booleanValue(args[0]))
        );
        return null;
    }
}
