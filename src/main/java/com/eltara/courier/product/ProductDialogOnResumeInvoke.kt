/*
 * Calls ProductDialog's onResume body on the dialog given as thisObject, using no parameters, and
 * returns null.
 */
package com.eltara.courier.product

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ProductDialog$Invokef4b374f85a0de14dee21dfad29aa1f0f` : InvokeMethod {
    override fun invoke(thisObject: Any?, parameters: Array<Any?>): Any? {
        (thisObject as ProductDialog).`onResume$$ece92a86d1ed2697384aaef20936f496$$AndroidAOP`()
        return null
    }
}
