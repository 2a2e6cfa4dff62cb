/*
 * The manager link's join point calls this class, which casts args to the dialog and view and runs
 * the navigate-then-dismiss handler.
 */
package com.eltara.courier.print.ui.dialog

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

open class `SelectPrinterDialog$Invokebe075d9be4168ffb10535fdc9ccee944` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        SelectPrinterDialog.`initListener$lambda$3$$b79943d3b24cc12860f7a0615e9ccbe3$$AndroidAOP`(args[0] as SelectPrinterDialog, args[1] as View)
        return null
    }
}
