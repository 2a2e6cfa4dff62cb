/*
 * Runs onResume$$9537b8259aa57d217923ebb1f1dd975a$$AndroidAOP on obj, which must be a
 * BrandShareManageActivity, and returns null.
 */
package com.eltara.courier.brand

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class BrandShareManageActivityInvokeOnResume : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        (obj as BrandShareManageActivity).`onResume$$9537b8259aa57d217923ebb1f1dd975a$$AndroidAOP`()
        return null
    }
}
