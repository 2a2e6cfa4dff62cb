/*
 * Casts the receiver to MapQueryFragmentTemp and unboxes its Boolean argument so the
 * visibility-hint method can be invoked through the InvokeMethod interface.
 */
package com.eltara.delivery.ui

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

// Called by AndroidAOP to run the original setUserVisibleHint body
class `MapQueryFragmentTemp$Invoke5dce9e56b74852bd3c879b55bd55331a` : InvokeMethod {
    /**
     * Only args[0] is read; always returns null.
     */
    override fun invoke(instance: Any?, args: Array<Any?>): Any? {
        (instance as MapQueryFragmentTemp).`setUserVisibleHint$$7f1de98a22848838a3592c935521fe5a$$AndroidAOP`(Conversions.booleanValue(args[0]))
        return null
    }
}
