/*
 * Implements AndroidAOP's InvokeMethod by calling the fragment's static initListener$lambda$17
 * method. args[0] must be the fragment and args[1] a View, or the casts throw.
 */
package com.eltara.courier.order.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `OrderDetailNewFragment$Invokefa2fca5fae05db600867c00dfbab8ee5` :
    InvokeMethod {
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {

        OrderDetailNewFragment.`initListener$lambda$17$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(
            args[0] as OrderDetailNewFragment,
            args[1] as View
        )

        return null
    }
}
