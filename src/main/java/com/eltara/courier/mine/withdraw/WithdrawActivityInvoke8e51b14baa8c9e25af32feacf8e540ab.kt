/*
 * Casts the join point's target to WithdrawActivity, runs its super.onResume wrapper, and returns
 * null for the void method.
 */
package com.eltara.courier.mine.withdraw

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `WithdrawActivity$Invoke8e51b14baa8c9e25af32feacf8e540ab`: InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>?): Any? {
        (target as WithdrawActivity).`onResume$$cdead9d03468683c6ee75e0772d91735$$AndroidAOP`()
        return null
    }
}
