/*
 * The scan button's join point calls this class, which casts args to the dialog and the clicked
 * view and runs the scan-click handler, returning null.
 */
package com.eltara.courier.print.ui.dialog

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

open class `SelectPrinterDialog$Invoke0c13ea35c1e494038a1aaffbfe3a5e9a` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        SelectPrinterDialog.`initListener$lambda$1$$b79943d3b24cc12860f7a0615e9ccbe3$$AndroidAOP`(args[0] as SelectPrinterDialog, args[1] as View)
        return null
    }
}
