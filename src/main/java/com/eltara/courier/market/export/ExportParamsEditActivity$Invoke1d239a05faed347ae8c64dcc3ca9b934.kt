/*
 * Hands an InvokeMethod call to a static ExportParamsEditActivity method, unpacking the argument
 * array into the activity and the clicked View.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportParamsEditActivity$Invoke1d239a05faed347ae8c64dcc3ca9b934`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        // invokeThisObject is ignored, and args must hold at least two elements of these types or
        // this call throws.
        ExportParamsEditActivity.`initListener$lambda$9$$34ed4c33e8cc22cf2b893f8adc94fc1f$$AndroidAOP`(
            args[0] as ExportParamsEditActivity,
            args[1] as View
        )
        return null
    }
}
