/*
 * Adapter that lets AndroidAOP run the fragment's setUserVisibleHint body through the InvokeMethod
 * interface.
 */
package com.eltara.courier.order.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

// Bridge through which AndroidAOP calls the original setUserVisibleHint.
class `PaidOrderDetailFragment$Invokee12fec1c6ee5dc22e3833daffa394fcb` : InvokeMethod {
    /**
     * thisObject must be the fragment; args[0] carries the boxed visibility flag, unboxed with
     * Conversions.booleanValue before the call, and null is returned.
     */
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {
        (thisObject as com.eltara.courier.order.view.PaidOrderDetailFragment).`setUserVisibleHint$$2b9baa551b3f3ef35c167765f97b2598$$AndroidAOP`(Conversions.booleanValue(args[0]));
        return null;
    }
}
