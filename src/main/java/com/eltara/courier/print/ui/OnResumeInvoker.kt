/*
 * Forwards the onResume join point to the dialog's suffixed method, which calls super.onResume.
 * Target must be the dialog, and args are not read.
 */
package com.eltara.courier.print.ui

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class OnResumeInvoker : InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>?): Any? {
        (target as SelectPrinterDialog).`onResume$$272d3b7114dcc604298cac2565c417b6$$AndroidAOP`()
        return null
    }
}
