/*
 * Passes an InvokeMethod call through to a static ExportProtocolOrderFragment method, reading the
 * fragment and a View from the array.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invokeef5467ba8733917938a3d590e61dee86`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        // Only args[0] and args[1] are read; the receiver and any further elements are ignored.
        ExportProtocolOrderFragment.`initListener$lambda$2$$d9670a17f34d4623e4ba10bb9ef2af1f$$AndroidAOP`(
            args[0] as ExportProtocolOrderFragment,
            args[1] as View
        )
        return null
    }
}
