/*
 * InvokeMethod that ignores the receiver o, casts args[0] to the fragment and args[1] to a View,
 * and calls the static onViewCreated lambda$0 method.
 */
package com.eltara.courier.pdo.list

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatOrderFragment$Invoke4b0158cbb06d714c7a052d47f6015ac2` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        PlatOrderFragment.`onViewCreated$lambda$0$$43e5e01180d05a4c8415945f26e3a951$$AndroidAOP`(
            (args[0] as PlatOrderFragment),
            (args[1] as View)
        )
        // Always null, since the target method returns nothing.
        return null
    }
}
