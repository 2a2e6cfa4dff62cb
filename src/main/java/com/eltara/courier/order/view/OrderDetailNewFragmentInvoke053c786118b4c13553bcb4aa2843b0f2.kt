/*
 * Implements InvokeMethod by calling the fragment's static initListener$lambda$11 method with
 * args[0] as the fragment and args[1] as the View. The result is always null.
 */
package com.eltara.courier.order.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `OrderDetailNewFragment$Invoke053c786118b4c13553bcb4aa2843b0f2` :
    InvokeMethod {
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {

        OrderDetailNewFragment.`initListener$lambda$11$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(
            args[0] as OrderDetailNewFragment,
            args[1] as View
        )

        return null
    }
}
