/*
 * Forwards an InvokeMethod call to the named setUserVisibleHint method on o, which must be a
 * PlatOrderDetailFragment. It unboxes os[0] into the Boolean argument with
 * Conversions.booleanValue.
 */
package com.eltara.courier.order.pdo.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatOrderDetailFragment$Invokee5d051b8d487d5610fe6fe822276690a` : InvokeMethod {
    override fun invoke(o: Any?, os: Array<Any?>): Any? {
        (o as PlatOrderDetailFragment)
            .`setUserVisibleHint$$1d6d281e4c4530f28a254dedb68ea7ea$$AndroidAOP`(Conversions.booleanValue(os[0]))
        // Always returns null, so no result is passed back to the caller.
        return null
    }
}
