/*
 * The onHiddenChanged join point calls this class, which casts obj to the dialog, unboxes args[0]
 * and calls the method that reaches super.onHiddenChanged.
 */
package com.eltara.courier.print.ui.dialog

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

open class `SelectPrinterDialog$Invoke4f40bb30d2a0a73f3d35106348787ec2` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        (obj as SelectPrinterDialog).`onHiddenChanged$$93ab9581c110fd951f19c7d9f3a94dad$$AndroidAOP`(Conversions.booleanValue(args[0]))
        return null
    }
}
