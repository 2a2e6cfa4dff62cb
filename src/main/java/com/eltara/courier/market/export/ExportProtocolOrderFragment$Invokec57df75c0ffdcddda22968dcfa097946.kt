/*
 * Relays an InvokeMethod call to a static ExportProtocolOrderFragment method, casting the first
 * two arguments to the fragment and a View.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invokec57df75c0ffdcddda22968dcfa097946`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        // invokeThisObject is ignored, and a short array or a mistyped element throws before the
        // fragment method runs.
        ExportProtocolOrderFragment.`initListener$lambda$6$$d9670a17f34d4623e4ba10bb9ef2af1f$$AndroidAOP`(
            args[0] as ExportProtocolOrderFragment,
            args[1] as View
        )
        return null
    }
}
