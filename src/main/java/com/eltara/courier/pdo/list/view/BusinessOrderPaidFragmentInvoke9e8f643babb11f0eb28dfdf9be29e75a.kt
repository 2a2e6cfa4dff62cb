/*
 * InvokeMethod that casts the receiver o to BusinessOrderPaidFragment and calls its
 * AndroidAOP-suffixed onResume method, ignoring args.
 */
package com.eltara.courier.pdo.list.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `BusinessOrderPaidFragment$Invoke9e8f643babb11f0eb28dfdf9be29e75a` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        (o as BusinessOrderPaidFragment).`onResume$$4c253da61ad922200fb743387702e38c$$AndroidAOP`()
        // Always null, since onResume returns nothing.
        return null
    }
}
