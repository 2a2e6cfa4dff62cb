/*
 * Forwards an AndroidAOP InvokeMethod call to the fragment's static adapterOrderUserInfo$lambda$5
 * method. The fragment and View come from args[0] and args[1].
 */
package com.eltara.courier.order.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `OrderDetailNewFragment$Invoke102c6ecca643426f2dd63771f16ce37c` :
    InvokeMethod {
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {

        OrderDetailNewFragment.`adapterOrderUserInfo$lambda$5$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(
            args[0] as OrderDetailNewFragment,
            args[1] as View
        )

        return null
    }
}
