/*
 * Runs ProductDialog's static displayReceiveInfo lambda 9 through InvokeMethod. It casts
 * parameters 0, 1 and 2 to the dialog, ReceiveDetail and View in that order, ignores thisObject
 * and returns null.
 */
package com.eltara.courier.product

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.eltara.data.api.product.ReceiveDetail

class `ProductDialog$Invoke501747dac96684c31a1f2f70e6c2ec17` : InvokeMethod {
    override fun invoke(thisObject: Any?, parameters: Array<Any?>): Any? {
        ProductDialog.`displayReceiveInfo$lambda$9$$48fba882717e195f9877511426b50a87$$AndroidAOP`(
            parameters[0] as ProductDialog,
            parameters[1] as ReceiveDetail,
            parameters[2] as View
        )
        return null
    }
}
