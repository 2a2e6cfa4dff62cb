/*
 * InvokeMethod that casts the receiver o to BusinessOrderPaidFragment and passes args[0],
 * converted by Conversions.booleanValue, to its AndroidAOP-suffixed onHiddenChanged method.
 */
package com.eltara.courier.pdo.list.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `BusinessOrderPaidFragment$Invoke14b8dd7904d2093e231447ff4db3f5c7` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        (o as BusinessOrderPaidFragment).`onHiddenChanged$$b65f6ac93109ea4df0a8f64297136a90$$AndroidAOP`(
            Conversions.booleanValue(args[0])
        )
        // Always null, since the target returns nothing.
        return null
    }
}
