/*
 * Forwards an InvokeMethod call to ExpressBrandManageActivity's initListener lambda$7 method and
 * returns null.
 */
package com.eltara.courier.brand

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ExpressBrandManageActivityInvokeInitListener7 : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        // obj is ignored; a cast throws if objects does not hold the activity then a View.
        ExpressBrandManageActivity.`initListener$lambda$7$$253deec08f89606529723710befc15e4$$AndroidAOP`(
            objects[0] as ExpressBrandManageActivity,
            objects[1] as View,
        )
        return null
    }
}
