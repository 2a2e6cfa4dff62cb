/*
 * Relays an InvokeMethod call to ExpressBrandManageActivity's initListener lambda$5 method,
 * returning null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ExpressBrandManageActivityInvokeInitListener5 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // Wrong types or a short objects array throw here before the lambda runs.
        ExpressBrandManageActivity.`initListener$lambda$5$$253deec08f89606529723710befc15e4$$AndroidAOP`(
            objects[0] as ExpressBrandManageActivity,
            objects[1] as View,
        )
        return null
    }
}
