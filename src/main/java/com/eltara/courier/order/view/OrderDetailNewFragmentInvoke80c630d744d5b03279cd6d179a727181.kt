/*
 * Implements AndroidAOP's InvokeMethod by calling the fragment's static configTopBar$lambda$2
 * method. The fragment and View come from args[0] and args[1].
 */
package com.eltara.courier.order.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `OrderDetailNewFragment$Invoke80c630d744d5b03279cd6d179a727181` :
    InvokeMethod {
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {

        OrderDetailNewFragment.`configTopBar$lambda$2$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(
            args[0] as OrderDetailNewFragment,
            args[1] as View
        )

        return null
    }
}
