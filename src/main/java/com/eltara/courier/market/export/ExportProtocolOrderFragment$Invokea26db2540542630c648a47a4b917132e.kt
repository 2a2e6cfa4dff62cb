/*
 * Hands an InvokeMethod call to a static ExportProtocolOrderFragment method, unpacking the
 * fragment and a View from the argument array.
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invokea26db2540542630c648a47a4b917132e`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        // The receiver parameter is unused; the casts run in array order, so a bad first element
        // fails first.
        ExportProtocolOrderFragment.`initListener$lambda$1$$d9670a17f34d4623e4ba10bb9ef2af1f$$AndroidAOP`(
            args[0] as ExportProtocolOrderFragment,
            args[1] as View
        )
        return null
    }
}
