/*
 * InvokeMethod that ignores the receiver o and calls a static PlatOrderFragment showAnnounceBar
 * lambda method with args cast, in order, to AD, the fragment and a View.
 */
package com.eltara.courier.pdo.list

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.eltara.courier.advert.AD

class `PlatOrderFragment$Invoke26b4816adae5b36b135a90d04824142c` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        // args needs at least three elements; a wrong type throws ClassCastException.
        PlatOrderFragment.`showAnnounceBar$lambda$10$$97088d08264562a1a56a1fe04f681cf5$$AndroidAOP`(
            (args[0] as AD),
            (args[1] as PlatOrderFragment),
            (args[2] as View)
        )
        return null
    }
}
