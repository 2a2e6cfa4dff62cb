/*
 * Forwards an InvokeMethod call to a static ExportParamsEditActivity method, reading the activity
 * from args[0] and the View from args[1].
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportParamsEditActivity$Invokeab908fe39718058dadf1ca128d701c0c`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        ExportParamsEditActivity.`initListener$lambda$6$$34ed4c33e8cc22cf2b893f8adc94fc1f$$AndroidAOP`(
            args[0] as ExportParamsEditActivity,
            args[1] as View
        )
        // Always null, whatever the forwarded method did, so callers must not expect a value.
        return null
    }
}
