/*
 * Routes an InvokeMethod call to a static ExportParamsEditActivity method, taking the activity
 * from args[0] and a View from args[1].
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportParamsEditActivity$Invoke344f048166843a9852da1f5e5cf0ed62`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        ExportParamsEditActivity.`initListener$lambda$2$$34ed4c33e8cc22cf2b893f8adc94fc1f$$AndroidAOP`(
            args[0] as ExportParamsEditActivity,
            args[1] as View
        )
        // Always returns null, so the caller gets no value back from the forwarded call.
        return null
    }
}
