/*
 * Calls onResume$$e4d763b1b330999f232ff02a6e20bbc1$$AndroidAOP on obj, cast to
 * EleBillShareManageActivity, and returns null.
 */
package com.eltara.courier.brand

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class EleBillShareManageActivityInvokeOnResume : InvokeMethod {
    override fun invoke(obj: Any?, objects: Array<Any>): Any? {
        (obj as EleBillShareManageActivity).`onResume$$e4d763b1b330999f232ff02a6e20bbc1$$AndroidAOP`()
        return null
    }
}
