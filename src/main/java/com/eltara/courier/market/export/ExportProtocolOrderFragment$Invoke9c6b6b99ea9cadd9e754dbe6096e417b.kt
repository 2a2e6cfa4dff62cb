/*
 * Routes an InvokeMethod call to a static ExportProtocolOrderFragment method, using args[0] as the
 * fragment and args[1] as the View.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invoke9c6b6b99ea9cadd9e754dbe6096e417b`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        ExportProtocolOrderFragment.`initListener$lambda$8$$d9670a17f34d4623e4ba10bb9ef2af1f$$AndroidAOP`(
            args[0] as ExportProtocolOrderFragment,
            args[1] as View
        )
        // The forwarded call's outcome is dropped and null is always returned to the caller.
        return null
    }
}
