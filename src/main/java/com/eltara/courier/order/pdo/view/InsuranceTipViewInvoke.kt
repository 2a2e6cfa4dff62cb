/*
 * Forwards an intercepted call to InsuranceTipViewFactory's static click handler, which opens the
 * insurance page.
 */
package com.eltara.courier.order.pdo.view

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class InsuranceTipViewInvoke : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        // args must hold the fragment at index 0 and the view at index 1, or the casts throw.
        InsuranceTipViewFactory.invokeLambda0AndroidAOP(
            args[0] as PlatOrderDetailFragment,
            args[1] as View
        )

        return null

    }
}
