/*
 * Relays an InvokeMethod call to a static ExportParamsEditActivity method, unpacking the first two
 * arguments as activity and View.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportParamsEditActivity$Invokee0a74f398f499a48faf5dad8e8dcdd74`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        ExportParamsEditActivity.`initListener$lambda$1$$34ed4c33e8cc22cf2b893f8adc94fc1f$$AndroidAOP`(
            args[0] as ExportParamsEditActivity,
            args[1] as View
        )
        // Returns null in every case, so the forwarded method's outcome is not passed back.
        return null
    }
}
