/*
 * Delivers an onHiddenChanged call to the ExportProtocolOrderFragment given as invokeThisObject,
 * unboxing its one Boolean argument.
 */
package com.eltara.courier.market.export

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invokeaa1701006635ea55a59578e1b65d49fd`: InvokeMethod {
    /**
     * Both the receiver and args[0] are used here; the receiver is cast, and args[0] goes through
     * Conversions.booleanValue.
     */
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        (invokeThisObject as ExportProtocolOrderFragment).`onHiddenChanged$$4488faf07d6d723f0f4ddfabc976f906$$AndroidAOP`(
            Conversions.booleanValue(args[0])
        )
        return null
    }
}
