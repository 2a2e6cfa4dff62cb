/*
 * The close button's join point calls this class, which casts args to the dialog and the clicked
 * view and runs the handler that dismisses the dialog.
 */
package com.eltara.courier.print.ui.dialog

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

open class `SelectPrinterDialog$Invoke1c2a45b9c55d1f7262dbf6972af1bc6a` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        SelectPrinterDialog.`initListener$lambda$0$$b79943d3b24cc12860f7a0615e9ccbe3$$AndroidAOP`(args[0] as SelectPrinterDialog, args[1] as View)
        return null
    }
}
