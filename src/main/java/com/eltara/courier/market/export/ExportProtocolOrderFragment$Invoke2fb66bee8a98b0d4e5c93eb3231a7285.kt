/*
 * Forwards an InvokeMethod call to a static ExportProtocolOrderFragment method, casting args[0] to
 * the fragment and args[1] to a View.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invoke2fb66bee8a98b0d4e5c93eb3231a7285`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        // invokeThisObject is ignored here; fewer than two arguments or a wrong type makes this
        // call throw before it runs.
        ExportProtocolOrderFragment.`initListener$lambda$7$$d9670a17f34d4623e4ba10bb9ef2af1f$$AndroidAOP`(
            args[0] as ExportProtocolOrderFragment,
            args[1] as View
        )
        return null
    }
}
