/*
 * Runs ProductDialog's static onViewCreated lambda 4, taking the dialog from parameters[0] and the
 * View from parameters[1]. thisObject is ignored and null is returned.
 */
package com.eltara.courier.product

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ProductDialog$Invoke0853e2c8a4390fc509fa12ea30373a31` : InvokeMethod {
    override fun invoke(thisObject: Any?, parameters: Array<Any?>): Any? {
        ProductDialog.`onViewCreated$lambda$4$$90c5f10aed0bb9226ab746fef0b9a57d$$AndroidAOP`(
            parameters[0] as ProductDialog,
            parameters[1] as View
        )
        return null
    }
}
