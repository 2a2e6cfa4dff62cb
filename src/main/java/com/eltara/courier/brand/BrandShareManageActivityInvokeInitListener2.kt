/*
 * Hands an InvokeMethod call to BrandShareManageActivity's initListener lambda$2 method, with null
 * as the result.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class BrandShareManageActivityInvokeInitListener2 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // An array shorter than two or holding other types fails at these casts before the call.
        BrandShareManageActivity.`initListener$lambda$2$$e5884d1238ff263f82837cb649c41068$$AndroidAOP`(
            objects[0] as BrandShareManageActivity,
            objects[1] as View,
        )
        return null
    }
}
