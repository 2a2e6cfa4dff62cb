/*
 * Passes an InvokeMethod call on to a static ExportProtocolOrderFragment method with the fragment
 * and View unpacked from the argument array.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invoke77c37d72de7591027756f4c91ec48f84`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        ExportProtocolOrderFragment.`initListener$lambda$5$$d9670a17f34d4623e4ba10bb9ef2af1f$$AndroidAOP`(
            args[0] as ExportProtocolOrderFragment,
            args[1] as View
        )
        // Always returns null, so nothing from the forwarded method is handed back to the caller.
        return null
    }
}
