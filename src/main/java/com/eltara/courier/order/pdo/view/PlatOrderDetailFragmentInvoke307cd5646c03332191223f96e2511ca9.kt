/*
 * Forwards an InvokeMethod call to the named onHiddenChanged method on o, which must be a
 * PlatOrderDetailFragment. It unboxes os[0] into the Boolean argument with
 * Conversions.booleanValue.
 */
package com.eltara.courier.order.pdo.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatOrderDetailFragment$Invoke307cd5646c03332191223f96e2511ca9` : InvokeMethod {
    override fun invoke(o: Any?, os: Array<Any?>): Any? {
        (o as PlatOrderDetailFragment)
            .`onHiddenChanged$$1d6d281e4c4530f28a254dedb68ea7ea$$AndroidAOP`(Conversions.booleanValue(os[0]))
        // Always returns null, so no result is passed back to the caller.
        return null
    }
}
