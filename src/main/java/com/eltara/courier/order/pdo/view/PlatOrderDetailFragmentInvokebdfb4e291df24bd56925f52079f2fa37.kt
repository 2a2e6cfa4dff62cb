/*
 * Calls the named onResume method on o, cast to PlatOrderDetailFragment; os is never read and null
 * is always returned.
 */
package com.eltara.courier.order.pdo.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatOrderDetailFragment$Invokebdfb4e291df24bd56925f52079f2fa37` : InvokeMethod {
    override fun invoke(o: Any?, os: Array<Any?>): Any? {
        (o as PlatOrderDetailFragment).`onResume$$322e67939b8c0eb9d66c9f4d2444b180$$AndroidAOP`()
        return null
    }
}
