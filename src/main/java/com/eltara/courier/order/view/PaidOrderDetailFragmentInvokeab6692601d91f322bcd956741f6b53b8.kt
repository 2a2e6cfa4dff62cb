/*
 * Adapter that lets AndroidAOP run the fragment's onResume body through the InvokeMethod
 * interface.
 */
package com.eltara.courier.order.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

// Bridge through which AndroidAOP calls the original onResume.
class `PaidOrderDetailFragment$Invokeab6692601d91f322bcd956741f6b53b8` : InvokeMethod {
    /**
     * thisObject must be the PaidOrderDetailFragment instance; args is not read and null is
     * returned.
     */
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {
        (thisObject as com.eltara.courier.order.view.PaidOrderDetailFragment).`onResume$$cd521273535de333802e597b57abd109$$AndroidAOP`();
        return null;
    }
}
