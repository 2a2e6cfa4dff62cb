/*
 * Passes an InvokeMethod call through to a static ExportParamsEditActivity method, unpacking the
 * activity and a View from args.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportParamsEditActivity$Invokea4c22a4d80de1fbe45643afcd466237d`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        // The receiver argument plays no part here; elements beyond the second are ignored, and
        // fewer than two throw.
        ExportParamsEditActivity.`initListener$lambda$8$$34ed4c33e8cc22cf2b893f8adc94fc1f$$AndroidAOP`(
            args[0] as ExportParamsEditActivity,
            args[1] as View
        )
        return null
    }
}
