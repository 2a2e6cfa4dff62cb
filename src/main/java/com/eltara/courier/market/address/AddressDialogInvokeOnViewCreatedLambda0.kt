/*
 * Calls AddressDialog's static onViewCreated lambda body, taking the dialog from args[0] and the
 * View from args[1]; obj goes unused.
 */
package com.eltara.courier.market.address

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `AddressDialog$Invoke57691def40c647a464c7b67f09230b94` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        AddressDialog.`onViewCreated$lambda$0$$b15ce4965c3a8c33a2a86fd2bb6f0eaa$$AndroidAOP`((args[0] as AddressDialog), (args[1] as View))
        return null
    }
}
