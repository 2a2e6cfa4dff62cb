/*
 * Adapter that lets AndroidAOP call the fragment's static click lambda initListener$lambda$0
 * through the InvokeMethod interface.
 */
package com.eltara.courier.order.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

// Bridge through which AndroidAOP calls the original click lambda.
class `PaidOrderDetailFragment$Invokec0eb09cb4ccec04428044bc42e786852` : InvokeMethod {
    /**
     * args must hold the fragment at index 0 and the clicked View at index 1, or a cast throws;
     * thisObject is ignored and null is returned.
     */
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {
        val p0 = args[0] as com.eltara.courier.order.view.PaidOrderDetailFragment;
        val p1 = args[1] as android.view.View;
        com.eltara.courier.order.view.PaidOrderDetailFragment.`initListener$lambda$0$$7b84e6e5f84b443156d499b0fa39a26e$$AndroidAOP`(p0,p1);
        return null;
    }
}
