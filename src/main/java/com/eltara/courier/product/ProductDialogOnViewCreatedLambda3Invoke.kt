/*
 * Runs ProductDialog's static onViewCreated lambda 3 with the dialog from parameters[0] and the
 * View from parameters[1]. Mismatched types throw ClassCastException, and null is returned.
 */
package com.eltara.courier.product

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ProductDialog$Invokeafe62a18e95b74ab36f03dcecac5923e` : InvokeMethod {
    override fun invoke(thisObject: Any?, parameters: Array<Any?>): Any? {
        ProductDialog.`onViewCreated$lambda$3$$90c5f10aed0bb9226ab746fef0b9a57d$$AndroidAOP`(
            parameters[0] as ProductDialog,
            parameters[1] as View
        )
        return null
    }
}
