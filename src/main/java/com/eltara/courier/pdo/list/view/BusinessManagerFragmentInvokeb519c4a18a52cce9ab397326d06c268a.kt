/*
 * InvokeMethod that ignores the receiver o, casts args[0] to the fragment and args[1] to a View,
 * and calls the static initView lambda$1 method.
 */
package com.eltara.courier.pdo.list.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `BusinessManagerFragment$Invokeb519c4a18a52cce9ab397326d06c268a` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        BusinessManagerFragment.`initView$lambda$1$$cb7d3527bc2e72da9329600d4658c2b7$$AndroidAOP`(
            (args[0] as BusinessManagerFragment),
            (args[1] as View)
        )
        // Always null, since the target returns nothing.
        return null
    }
}
