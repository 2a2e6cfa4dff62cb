/*
 * Delivers a setUserVisibleHint call to the ExportProtocolOrderFragment given as invokeThisObject,
 * unboxing its single argument.
 */
package com.eltara.courier.market.export

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invoke9526e89586c3a19e41023e257360698b`: InvokeMethod {
    /**
     * Conversions.booleanValue turns args[0] into the primitive Boolean the fragment method takes;
     * later elements are ignored.
     */
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        (invokeThisObject as ExportProtocolOrderFragment).`setUserVisibleHint$$4488faf07d6d723f0f4ddfabc976f906$$AndroidAOP`(
            Conversions.booleanValue(args[0])
        )
        return null
    }
}
