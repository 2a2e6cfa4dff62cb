/*
 * Implements InvokeMethod by calling the fragment's static initListener$lambda$10 method. It
 * passes args[0] as the fragment and args[1] as the View, and always returns null.
 */
package com.eltara.courier.order.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `OrderDetailNewFragment$Invokebefa16c547fc76302620152c2480e6be` :
    InvokeMethod {
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {

        OrderDetailNewFragment.`initListener$lambda$10$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(
            args[0] as OrderDetailNewFragment,
            args[1] as View
        )

        return null
    }
}
