/*
 * Connects AndroidAOP's InvokeMethod to the fragment's static initListener$lambda$8 method. It
 * casts args[0] to the fragment and args[1] to View, then returns null.
 */
package com.eltara.courier.order.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `OrderDetailNewFragment$Invoke008b6b8e897cb3f433fb4075e4a4a83a` :
    InvokeMethod {
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {

        OrderDetailNewFragment.`initListener$lambda$8$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(
            args[0] as OrderDetailNewFragment,
            args[1] as View
        )

        return null
    }
}
