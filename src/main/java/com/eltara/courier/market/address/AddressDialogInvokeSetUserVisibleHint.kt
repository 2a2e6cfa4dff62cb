/*
 * Forwards a setUserVisibleHint call to the given AddressDialog, unboxing the boolean in args[0]
 * with Conversions.booleanValue; null is returned.
 */
package com.eltara.courier.market.address

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `AddressDialog$Invoke46d654a8750edcdec8f44591b10dbe7f` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        (obj as AddressDialog).`setUserVisibleHint$$3a877705a7ed5d4b3871ee158ad0490f$$AndroidAOP`(Conversions.booleanValue(args[0]))
        return null
    }
}
