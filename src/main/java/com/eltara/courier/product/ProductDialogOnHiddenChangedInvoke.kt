/*
 * Calls ProductDialog's onHiddenChanged body on the dialog given as thisObject, unboxing
 * parameters[0] to a Boolean with Conversions, and returns null.
 */
package com.eltara.courier.product

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ProductDialog$Invoke1e010dbbb1ac0658c27c3ec28c094b97` : InvokeMethod {
    override fun invoke(thisObject: Any?, parameters: Array<Any?>): Any? {
        (thisObject as ProductDialog).`onHiddenChanged$$c38e27695fa5353179ab574e81f95aa8$$AndroidAOP`(Conversions.booleanValue(parameters[0]))
        return null
    }
}
