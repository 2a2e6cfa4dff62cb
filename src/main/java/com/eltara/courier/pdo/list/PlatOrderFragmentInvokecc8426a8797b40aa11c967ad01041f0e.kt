/*
 * InvokeMethod that ignores the receiver o, casts args[0] to the fragment and args[1] to a View,
 * and calls the static onViewCreated lambda$1 method.
 */
package com.eltara.courier.pdo.list

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatOrderFragment$Invokecc8426a8797b40aa11c967ad01041f0e` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        PlatOrderFragment.`onViewCreated$lambda$1$$43e5e01180d05a4c8415945f26e3a951$$AndroidAOP`(
            (args[0] as PlatOrderFragment),
            (args[1] as View)
        )
        // Always null, since the target method returns nothing.
        return null
    }
}
