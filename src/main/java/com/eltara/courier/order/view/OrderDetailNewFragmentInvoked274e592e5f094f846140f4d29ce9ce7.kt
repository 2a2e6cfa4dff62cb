/*
 * Forwards an AndroidAOP InvokeMethod call to the fragment's static configTopBar$lambda$1 method.
 * It casts args[0] to the fragment and args[1] to View, then returns null.
 */
package com.eltara.courier.order.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `OrderDetailNewFragment$Invoked274e592e5f094f846140f4d29ce9ce7` :
    InvokeMethod {
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {

        OrderDetailNewFragment.`configTopBar$lambda$1$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(
            args[0] as OrderDetailNewFragment,
            args[1] as View
        )

        return null
    }
}
