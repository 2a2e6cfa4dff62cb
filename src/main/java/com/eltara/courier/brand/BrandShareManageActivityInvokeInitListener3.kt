/*
 * Relays an InvokeMethod call to BrandShareManageActivity's initListener lambda$3 method and
 * returns null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class BrandShareManageActivityInvokeInitListener3 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // The receiver obj is unused; both arguments come from objects, activity first, View
        // second.
        BrandShareManageActivity.`initListener$lambda$3$$e5884d1238ff263f82837cb649c41068$$AndroidAOP`(
            objects[0] as BrandShareManageActivity,
            objects[1] as View,
        )
        return null
    }
}
