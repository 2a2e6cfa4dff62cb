/*
 * Forwards an AndroidAOP call to MapQueryFragment's onHiddenChanged body, passing the hidden flag
 * through.
 */
package com.eltara.delivery.ui

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `MapQueryFragment$Invoke3048e18d33ad2ab9d4bb532e3e2cfb0b` : InvokeMethod {
    /**
     * args[0] is converted to a Boolean. Null is returned because the target returns nothing.
     */
    override fun invoke(aThis: Any?, args: Array<Any?>): Any? {
        (aThis as MapQueryFragment).`onHiddenChanged$$fba8bf565af0ae17f74f16ece2ae2452$$AndroidAOP`(
            Conversions.booleanValue(args[0])
        )
        return null
    }
}
