/*
 * Implements InvokeMethod by calling the fragment's static
 * adapterEleAccountItemRightImageShow$lambda$6 method. It passes args[0] cast to the fragment and
 * args[1] cast to View, then returns null.
 */
package com.eltara.courier.order.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `OrderDetailNewFragment$Invoke1f43049d82f0f85a20f816b3b3a76f43` :
    InvokeMethod {
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {

        OrderDetailNewFragment.`adapterEleAccountItemRightImageShow$lambda$6$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(
            args[0] as OrderDetailNewFragment,
            args[1] as View
        )

        return null
    }
}
