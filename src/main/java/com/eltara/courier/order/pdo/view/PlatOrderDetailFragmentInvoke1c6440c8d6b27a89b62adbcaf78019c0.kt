/*
 * Forwards an InvokeMethod call to the named static PlatOrderDetailFragment method. It ignores o
 * and casts os[0] to the fragment and os[1] to View, so other argument types throw
 * ClassCastException.
 */
package com.eltara.courier.order.pdo.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatOrderDetailFragment$Invoke1c6440c8d6b27a89b62adbcaf78019c0` : InvokeMethod {
    override fun invoke(o: Any?, os: Array<Any?>): Any? {
        PlatOrderDetailFragment.`initListener$lambda$15$$321e25f4b0fe16f825ee8866a138aaea$$AndroidAOP`(
            os[0] as PlatOrderDetailFragment,
            os[1] as View
        )
        // Always returns null, so no result is passed back to the caller.
        return null
    }
}
