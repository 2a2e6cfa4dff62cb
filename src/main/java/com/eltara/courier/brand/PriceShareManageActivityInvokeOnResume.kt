/*
 * Calls onResume$$e129320ebe04ef445affd1204ed67472$$AndroidAOP on obj, cast to
 * PriceShareManageActivity, and returns null.
 */
package com.eltara.courier.brand

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class PriceShareManageActivityInvokeOnResume : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        (obj as PriceShareManageActivity).`onResume$$e129320ebe04ef445affd1204ed67472$$AndroidAOP`()
        return null
    }
}
