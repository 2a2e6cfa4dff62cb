/*
 * Calls onResume$$bbe0758855aa36c5cbe606b88bd72292$$AndroidAOP on obj, cast to
 * ExpressBrandManageActivity, and returns null.
 */
package com.eltara.courier.brand

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ExpressBrandManageActivityInvokeOnResume : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        (obj as ExpressBrandManageActivity).`onResume$$bbe0758855aa36c5cbe606b88bd72292$$AndroidAOP`()
        return null
    }
}
