/*
 * Sends an InvokeMethod call on to a static ExportProtocolOrderFragment method with the fragment
 * and View unpacked from args.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invokede582db0101047cc6076d8e66ec903b8`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        ExportProtocolOrderFragment.`initListener$lambda$4$$d9670a17f34d4623e4ba10bb9ef2af1f$$AndroidAOP`(
            args[0] as ExportProtocolOrderFragment,
            args[1] as View
        )
        // The result is always null, so the forwarded method's outcome never reaches the caller.
        return null
    }
}
