/*
 * Sends an InvokeMethod call on to a static ExportParamsEditActivity method with the activity and
 * View unpacked from the array.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportParamsEditActivity$Invokeb5b2116ee765842df0e257977c9370dc`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        // invokeThisObject is not consulted; a wrong element type raises ClassCastException at the
        // matching cast.
        ExportParamsEditActivity.`initListener$lambda$3$$34ed4c33e8cc22cf2b893f8adc94fc1f$$AndroidAOP`(
            args[0] as ExportParamsEditActivity,
            args[1] as View
        )
        return null
    }
}
