/*
 * Connects the obtain-printer click join point to its static handler. Only args[0] is passed on,
 * as a View, because that handler takes no dialog.
 */
package com.eltara.courier.print.ui

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class InitListenerObtainInvoker : InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>?): Any? {
        SelectPrinterDialog.`initListener$lambda$1$$3b946c31c716916bdbac964e454af2d3$$AndroidAOP`(
            args!![0] as View?
        )
        return null
    }
}
