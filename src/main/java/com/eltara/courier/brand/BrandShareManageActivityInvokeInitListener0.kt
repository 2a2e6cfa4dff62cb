/*
 * Forwards an InvokeMethod call to BrandShareManageActivity's initListener lambda$0 method and
 * returns null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class BrandShareManageActivityInvokeInitListener0 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // obj is ignored; objects[0] must be the activity and objects[1] a View, or a cast throws.
        BrandShareManageActivity.`initListener$lambda$0$$e5884d1238ff263f82837cb649c41068$$AndroidAOP`(
            objects[0] as BrandShareManageActivity,
            objects[1] as View,
        )
        return null
    }
}
