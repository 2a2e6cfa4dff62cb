/*
 * InvokeMethod that casts the receiver o to BusinessManagerFragment and passes args[0], converted
 * by Conversions.booleanValue, to its AndroidAOP-suffixed onHiddenChanged method.
 */
package com.eltara.courier.pdo.list.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `BusinessManagerFragment$Invoke6a82e0c91d1e293f2d58a084a798f5af` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        (o as BusinessManagerFragment).`onHiddenChanged$$2dfc5498ff8af4b8202a8fc0d684ad67$$AndroidAOP`(
            Conversions.booleanValue(args[0])
        )
        // Always null, since the target returns nothing.
        return null
    }
}
