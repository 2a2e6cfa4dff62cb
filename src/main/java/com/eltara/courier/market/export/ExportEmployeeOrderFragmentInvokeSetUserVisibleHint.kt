/*
 * Casts obj to ExportEmployeeOrderFragment and calls its suffixed setUserVisibleHint method,
 * unboxing the flag in args[0] with Conversions.booleanValue; null is returned.
 */
package com.eltara.courier.market.export

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportEmployeeOrderFragment$Invokeda9f2a9fa4445a16b117ba13177b620f` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        (obj as ExportEmployeeOrderFragment).`setUserVisibleHint$$ffe1960bae3aeee79639813fd43c8d55$$AndroidAOP`(
            Conversions.booleanValue(
                args[0]
            )
        )
        return null
    }
}
