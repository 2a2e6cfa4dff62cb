/*
 * Runs the onResume counterpart on the ExportProtocolOrderFragment passed in as invokeThisObject.
 */
package com.eltara.courier.market.export

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ExportProtocolOrderFragment$Invoke231d4c4b169488357f289c1c52fdf7e9`: InvokeMethod {
    /**
     * args is never read; a null receiver, or one that is not this fragment type, makes the cast
     * throw.
     */
    override fun invoke(invokeThisObject: Any?, args: Array<Any?>): Any? {
        (invokeThisObject as ExportProtocolOrderFragment).`onResume$$62935b162edd3cdfa8d9a7369665dff3$$AndroidAOP`(
        )
        return null
    }
}
