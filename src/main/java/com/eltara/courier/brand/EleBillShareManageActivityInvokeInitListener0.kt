/*
 * Forwards an InvokeMethod call to EleBillShareManageActivity's initListener lambda$0 method and
 * returns null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class EleBillShareManageActivityInvokeInitListener0 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // obj is ignored; objects[0] must be the activity and objects[1] a View, or a cast throws.
        EleBillShareManageActivity.`initListener$lambda$0$$f6b7751aefed610a184b908483af7b4f$$AndroidAOP`(
            objects[0] as EleBillShareManageActivity,
            objects[1] as View,
        )
        return null
    }
}
