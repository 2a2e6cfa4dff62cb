/*
 * The open-Bluetooth button's join point calls this class, which casts args to the dialog and view
 * and runs the checked enable-Bluetooth handler.
 */
package com.eltara.courier.print.ui.dialog

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

open class `SelectPrinterDialog$Invoke26520167d5a205b1f02129358c921db0` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        SelectPrinterDialog.`initListener$lambda$2$$b79943d3b24cc12860f7a0615e9ccbe3$$AndroidAOP`(args[0] as SelectPrinterDialog, args[1] as View)
        return null
    }
}
