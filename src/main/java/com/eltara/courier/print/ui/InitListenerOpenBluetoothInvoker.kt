/*
 * Connects the open-Bluetooth click join point to the static handler that asks the system to
 * enable Bluetooth. It takes the dialog from args[0] and the view from args[1].
 */
package com.eltara.courier.print.ui

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class InitListenerOpenBluetoothInvoker : InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>?): Any? {
        SelectPrinterDialog.`initListener$lambda$4$$6cf2c74b418946648354120b6c03f5d4$$AndroidAOP`(
            args!![0] as SelectPrinterDialog,
            args[1] as View?
        )
        return null
    }
}
