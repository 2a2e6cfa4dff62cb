/*
 * Passes an InvokeMethod call to ExpressBrandManageActivity's initListener lambda$6 method, then
 * returns null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ExpressBrandManageActivityInvokeInitListener6 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // Argument order is fixed: the activity at objects[0], the View at objects[1].
        ExpressBrandManageActivity.`initListener$lambda$6$$253deec08f89606529723710befc15e4$$AndroidAOP`(
            objects[0] as ExpressBrandManageActivity,
            objects[1] as View,
        )
        return null
    }
}
