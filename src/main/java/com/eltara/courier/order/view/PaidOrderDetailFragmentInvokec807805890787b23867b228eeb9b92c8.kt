/*
 * Adapter that lets AndroidAOP run the fragment's onHiddenChanged body through the InvokeMethod
 * interface.
 */
package com.eltara.courier.order.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

// Bridge through which AndroidAOP calls the original onHiddenChanged.
class `PaidOrderDetailFragment$Invokec807805890787b23867b228eeb9b92c8` : InvokeMethod {
    /**
     * thisObject must be the fragment; args[0] carries the boxed hidden flag, unboxed with
     * Conversions.booleanValue before the call, and null is returned.
     */
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {
        (thisObject as com.eltara.courier.order.view.PaidOrderDetailFragment).`onHiddenChanged$$2b9baa551b3f3ef35c167765f97b2598$$AndroidAOP`(Conversions.booleanValue(args[0]));
        return null;
    }
}
