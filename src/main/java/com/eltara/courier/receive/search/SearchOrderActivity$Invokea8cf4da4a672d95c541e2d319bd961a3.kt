/*
 * Implements InvokeMethod so the AOP library can run the AOP-woven onResume body on the host
 * activity.
 */
package com.eltara.courier.receive.search

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public open class `SearchOrderActivity$Invokea8cf4da4a672d95c541e2d319bd961a3` : InvokeMethod {
    /**
     * args is ignored here, and host must be a SearchOrderActivity or the cast throws.
     */
    public override fun invoke(host: Any?, args: Array<Any?>): Any? {
        (host as SearchOrderActivity).`onResume$$9f4e5b779ce0536377a5d9fa047bb57c$$AndroidAOP`()
        return null
    }
}
