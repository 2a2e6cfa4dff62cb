/*
 * Forwards an AndroidAOP call to MapQueryFragment's setUserVisibleHint body.
 */
package com.eltara.delivery.ui

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `MapQueryFragment$Invoke4887d25bbf150216d79675de94629780` : InvokeMethod {
    /**
     * args[0] carries the visibility flag as a Boolean. Null is returned because the target
     * returns nothing.
     */
    override fun invoke(aThis: Any?, args: Array<Any?>): Any? {
        (aThis as MapQueryFragment).`setUserVisibleHint$$fba8bf565af0ae17f74f16ece2ae2452$$AndroidAOP`(
            Conversions.booleanValue(args[0])
        )
        return null
    }
}
