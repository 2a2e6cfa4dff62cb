/*
 * Relays an InvokeMethod call to ExpressBrandManageActivity's initListener lambda$2 method,
 * returning null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ExpressBrandManageActivityInvokeInitListener2 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // Both arguments come from objects in fixed order: the activity, then the View.
        ExpressBrandManageActivity.`initListener$lambda$2$$253deec08f89606529723710befc15e4$$AndroidAOP`(
            objects[0] as ExpressBrandManageActivity,
            objects[1] as View,
        )
        return null
    }
}
