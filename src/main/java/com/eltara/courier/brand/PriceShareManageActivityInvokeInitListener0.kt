/*
 * Forwards an InvokeMethod call to PriceShareManageActivity's initListener lambda$0 method and
 * returns null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class PriceShareManageActivityInvokeInitListener0 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // obj is ignored; objects[0] must be the activity and objects[1] a View, or a cast throws.
        PriceShareManageActivity.`initListener$lambda$0$$1fe732482b94fe77d70ab0047ea5be27$$AndroidAOP`(
            objects[0] as PriceShareManageActivity,
            objects[1] as View,
        )
        return null
    }
}
