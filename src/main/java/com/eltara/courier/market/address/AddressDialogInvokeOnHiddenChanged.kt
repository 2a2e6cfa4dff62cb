/*
 * Forwards an onHiddenChanged call to the given AddressDialog, unboxing the single boolean from
 * args[0] with Conversions.booleanValue; null is returned.
 */
package com.eltara.courier.market.address

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `AddressDialog$Invoke428277da417306d73ea0537a6ec81a0d` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        (obj as AddressDialog).`onHiddenChanged$$3a877705a7ed5d4b3871ee158ad0490f$$AndroidAOP`(Conversions.booleanValue(args[0]))
        return null
    }
}
