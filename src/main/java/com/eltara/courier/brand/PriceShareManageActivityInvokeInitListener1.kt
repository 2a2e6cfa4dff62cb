/*
 * Relays an InvokeMethod call to PriceShareManageActivity's initListener lambda$1 method,
 * returning null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class PriceShareManageActivityInvokeInitListener1 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // Both arguments come from objects in fixed order: the activity, then the View.
        PriceShareManageActivity.`initListener$lambda$1$$1fe732482b94fe77d70ab0047ea5be27$$AndroidAOP`(
            objects[0] as PriceShareManageActivity,
            objects[1] as View,
        )
        return null
    }
}
