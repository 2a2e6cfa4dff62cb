/*
 * Connects the shared header-click join point to the companion method by casting pars[0] to the
 * fragment and pars[1] to the view, ignoring obj and returning null.
 */
package com.eltara.courier.mainlist

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PendingOrderFragment$Invoke1910c432ea1f7b858aeb698c8ccab4b2` : InvokeMethod {
    override fun invoke(obj: Any?, pars: Array<Any?>): Any? {
        PendingOrderFragment.`adapterSendTogetherHeader$lambda$2$$312bd7faf9a384806bac80738540c7db$$AndroidAOP`(
            pars[0] as PendingOrderFragment,
            pars[1] as View?
        )
        return null
    }
}
