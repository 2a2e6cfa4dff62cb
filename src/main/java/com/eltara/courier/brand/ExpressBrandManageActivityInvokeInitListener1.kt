/*
 * Forwards an InvokeMethod call to ExpressBrandManageActivity's initListener lambda$1 method and
 * returns null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ExpressBrandManageActivityInvokeInitListener1 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // obj is ignored; objects[0] must be the activity and objects[1] a View, or a cast throws.
        ExpressBrandManageActivity.`initListener$lambda$1$$253deec08f89606529723710befc15e4$$AndroidAOP`(
            objects[0] as ExpressBrandManageActivity,
            objects[1] as View,
        )
        return null
    }
}
