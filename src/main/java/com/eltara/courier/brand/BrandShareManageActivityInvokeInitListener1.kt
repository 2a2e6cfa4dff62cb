/*
 * Forwards an InvokeMethod call to BrandShareManageActivity's initListener lambda$1 method, then
 * returns null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class BrandShareManageActivityInvokeInitListener1 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // Only objects is read, and its order is fixed: the activity first, then the View.
        BrandShareManageActivity.`initListener$lambda$1$$e5884d1238ff263f82837cb649c41068$$AndroidAOP`(
            objects[0] as BrandShareManageActivity,
            objects[1] as View,
        )
        return null
    }
}
