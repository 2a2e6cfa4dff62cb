/*
 * InvokeMethod that ignores the receiver o, casts args[0] to the fragment and args[1] to a View,
 * and calls the static onViewCreated lambda$4 method.
 */
package com.eltara.courier.pdo.list

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatOrderFragment$Invokead4f85f73807d03f632c677986ce5452` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        PlatOrderFragment.`onViewCreated$lambda$4$$43e5e01180d05a4c8415945f26e3a951$$AndroidAOP`(
            (args[0] as PlatOrderFragment),
            (args[1] as View)
        )
        // Always null, since the target method returns nothing.
        return null
    }
}
