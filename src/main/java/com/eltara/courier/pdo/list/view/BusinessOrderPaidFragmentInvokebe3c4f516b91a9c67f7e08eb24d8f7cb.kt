/*
 * InvokeMethod that ignores the receiver o, casts args[0] to BusinessOrderPaidFragment and args[1]
 * to a View, and calls the static dealBottomLayout lambda$1 method.
 */
package com.eltara.courier.pdo.list.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `BusinessOrderPaidFragment$Invokebe3c4f516b91a9c67f7e08eb24d8f7cb` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        BusinessOrderPaidFragment.`dealBottomLayout$lambda$1$$1f5b5ad60c1919f4ea424629f040d919$$AndroidAOP`(
            (args[0] as BusinessOrderPaidFragment),
            (args[1] as View)
        )
        // Always null, since the target returns nothing.
        return null
    }
}
