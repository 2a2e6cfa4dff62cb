/*
 * The onResume join point calls this class, which casts obj to the dialog and calls the method
 * that runs super.onResume.
 */
package com.eltara.courier.print.ui.dialog

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

open class `SelectPrinterDialog$Invoke5542a0d923bff1af8d2ba9e8f772fd11` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        (obj as SelectPrinterDialog).`onResume$$7f314e68a6bc449ce325fd677fc25a2e$$AndroidAOP`()
        return null
    }
}
