/*
 * Casts obj to ExportEmployeeOrderFragment and calls its suffixed onHiddenChanged method, unboxing
 * the hidden flag in args[0] with Conversions.booleanValue; null is returned.
 */
package com.eltara.courier.market.export

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportEmployeeOrderFragment$Invoke10b1cf7ac9d2689bf3105c147e5acf63` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        (obj as ExportEmployeeOrderFragment).`onHiddenChanged$$ffe1960bae3aeee79639813fd43c8d55$$AndroidAOP`(
            Conversions.booleanValue(
                args[0]
            )
        )
        return null
    }
}
