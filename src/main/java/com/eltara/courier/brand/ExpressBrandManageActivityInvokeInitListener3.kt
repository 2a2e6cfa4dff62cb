/*
 * Hands an InvokeMethod call to ExpressBrandManageActivity's initListener lambda$3 method, with
 * null as the result.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ExpressBrandManageActivityInvokeInitListener3 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // An array shorter than two or holding other types fails at these casts.
        ExpressBrandManageActivity.`initListener$lambda$3$$253deec08f89606529723710befc15e4$$AndroidAOP`(
            objects[0] as ExpressBrandManageActivity,
            objects[1] as View,
        )
        return null
    }
}
