/*
 * Relays an InvokeMethod call to EleBillShareManageActivity's initListener lambda$1 method,
 * returning null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class EleBillShareManageActivityInvokeInitListener1 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // Argument order is fixed: the activity at objects[0], the View at objects[1].
        EleBillShareManageActivity.`initListener$lambda$1$$f6b7751aefed610a184b908483af7b4f$$AndroidAOP`(
            objects[0] as EleBillShareManageActivity,
            objects[1] as View,
        )
        return null
    }
}
