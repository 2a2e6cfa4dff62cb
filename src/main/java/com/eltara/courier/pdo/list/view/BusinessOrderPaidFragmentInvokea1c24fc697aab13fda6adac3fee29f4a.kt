/*
 * InvokeMethod that casts the receiver o to BusinessOrderPaidFragment and passes args[0],
 * converted by Conversions.booleanValue, to its AndroidAOP-suffixed setUserVisibleHint method.
 */
package com.eltara.courier.pdo.list.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `BusinessOrderPaidFragment$Invokea1c24fc697aab13fda6adac3fee29f4a` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        (o as BusinessOrderPaidFragment).`setUserVisibleHint$$b65f6ac93109ea4df0a8f64297136a90$$AndroidAOP`(
            Conversions.booleanValue(args[0])
        )
        // Always null, since the target returns nothing.
        return null
    }
}
