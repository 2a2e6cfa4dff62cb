/*
 * Forwards an InvokeMethod call to a static ExportProtocolOrderFragment method, taking the
 * fragment from args[0] and a View from args[1].
 */
package com.eltara.courier.market.export

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invokea7940027e1871e879b5f92958f1d1fd2`: InvokeMethod {
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        ExportProtocolOrderFragment.`initListener$lambda$0$$d9670a17f34d4623e4ba10bb9ef2af1f$$AndroidAOP`(
            args[0] as ExportProtocolOrderFragment,
            args[1] as View
        )
        // Returns null every time; callers get no result from the forwarded method.
        return null
    }
}
