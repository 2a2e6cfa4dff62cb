package com.eltara.courier.print.ui

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/**
 * Forwards the setUserVisibleHint join point to the dialog's suffixed method, which calls super.
 * The dialog comes from target, and args[0] is unboxed to a boolean.
 */
class SetUserVisibleHintInvoker : InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>?): Any? {
        (target as SelectPrinterDialog).`setUserVisibleHint$$7a63c9f16744b580261bf099aba5750c$$AndroidAOP`(
            Conversions.booleanValue(args!![0])
        )
        return null
    }
}
