/*
 * Runs ProductDialog's static onViewCreated lambda 6, casting the first parameter to the dialog
 * and the second to the View. Wrong types throw ClassCastException, and null is returned.
 */
package com.eltara.courier.product

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ProductDialog$Invoke5adf353fc50b3ca336a7ed942975ab21` : InvokeMethod {
    override fun invoke(thisObject: Any?, parameters: Array<Any?>): Any? {
        ProductDialog.`onViewCreated$lambda$6$$90c5f10aed0bb9226ab746fef0b9a57d$$AndroidAOP`(
            parameters[0] as ProductDialog,
            parameters[1] as View
        )
        return null
    }
}
