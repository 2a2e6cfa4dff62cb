/*
 * InvokeMethod that ignores the receiver o, casts args[0] to BusinessOrderPaidFragment and args[1]
 * to a View, and calls the static dealSelectModel lambda$3 method.
 */
package com.eltara.courier.pdo.list.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `BusinessOrderPaidFragment$Invokee27ef268cb84213008cc47b48d1eba05` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        BusinessOrderPaidFragment.`dealSelectModel$lambda$3$$1f5b5ad60c1919f4ea424629f040d919$$AndroidAOP`(
            (args[0] as BusinessOrderPaidFragment),
            (args[1] as View)
        )
        // Always null, since the target returns nothing.
        return null
    }
}
