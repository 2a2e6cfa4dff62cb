/*
 * Forwards an InvokeMethod call to ExpressBrandManageActivity's initListener lambda$4 method and
 * returns null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ExpressBrandManageActivityInvokeInitListener4 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // The receiver obj is unused; objects[0] is the activity and objects[1] the View.
        ExpressBrandManageActivity.`initListener$lambda$4$$253deec08f89606529723710befc15e4$$AndroidAOP`(
            objects[0] as ExpressBrandManageActivity,
            objects[1] as View,
        )
        return null
    }
}
