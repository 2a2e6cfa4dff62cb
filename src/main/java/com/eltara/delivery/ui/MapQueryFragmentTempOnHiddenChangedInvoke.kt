/*
 * Bridges a call on MapQueryFragmentTemp by casting the receiver and unboxing the single Boolean
 * argument before invoking the target method.
 */
package com.eltara.delivery.ui

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

// Called by AndroidAOP to run the original onHiddenChanged body
class `MapQueryFragmentTemp$Invokead73e0eb0f10f4b6c742055353049c4e` : InvokeMethod {
    /**
     * Throws ClassCastException if instance is not a MapQueryFragmentTemp; result is always null.
     */
    override fun invoke(instance: Any?, args: Array<Any?>): Any? {
        (instance as MapQueryFragmentTemp).`onHiddenChanged$$7f1de98a22848838a3592c935521fe5a$$AndroidAOP`(Conversions.booleanValue(args[0]))
        return null
    }
}
