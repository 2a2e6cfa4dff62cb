/*
 * Forwards an InvokeMethod call to the named static dealPlatformValinsPic method of
 * PlatOrderDetailFragment. It ignores o and casts os[0], os[1] and os[2], in that order, to the
 * fragment, OrderDetailData and View; a wrong type throws ClassCastException.
 */
package com.eltara.courier.order.pdo.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.eltara.courier.order.model.vo.OrderDetailData

class `PlatOrderDetailFragment$Invokead76464530931fcb15649d8f1f77b4e1` : InvokeMethod {
    override fun invoke(o: Any?, os: Array<Any?>): Any? {
        PlatOrderDetailFragment.`dealPlatformValinsPic$lambda$3$$6472cd9a8840e71ac15fcac9fae7812c$$AndroidAOP`(
            os[0] as PlatOrderDetailFragment,
            os[1] as OrderDetailData,
            os[2] as View
        )
        // Always returns null, so no result is passed back to the caller.
        return null
    }
}
