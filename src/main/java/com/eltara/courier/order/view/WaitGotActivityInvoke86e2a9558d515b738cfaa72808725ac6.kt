/*
 * Adapter that lets AndroidAOP run WaitGotActivity's onResume body through the InvokeMethod
 * interface.
 */
package com.eltara.courier.order.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

// Bridge through which AndroidAOP calls the original onResume.
class `WaitGotActivity$Invoke86e2a9558d515b738cfaa72808725ac6` : InvokeMethod {
    /**
     * thisObject must be the WaitGotActivity instance; args is not read and null is returned.
     */
    override fun invoke(thisObject: Any?, args: Array<Any?>): Any? {
        (thisObject as com.eltara.courier.order.view.WaitGotActivity).`onResume$$44c7a5c23c669476b2fe7f14b9d8121a$$AndroidAOP`();
        return null;
    }
}
