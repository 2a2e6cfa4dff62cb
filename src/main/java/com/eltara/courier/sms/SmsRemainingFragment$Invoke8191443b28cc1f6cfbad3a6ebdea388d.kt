/*
 * Calls a method on the SmsRemainingFragment passed as proxyTarget, with the Boolean in args[0]; a
 * null target or missing flag fails at the casts.
 */
package com.eltara.courier.sms

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SmsRemainingFragment$Invoke8191443b28cc1f6cfbad3a6ebdea388d` : InvokeMethod {
    override fun invoke(proxyTarget: Any?, args: Array<Any>?): Any? {
        val current: SmsRemainingFragment = proxyTarget as SmsRemainingFragment
        val arg0: Boolean = args?.get(0) as Boolean
        current.`setUserVisibleHint$$186257d060b87f2131f7b8c219558e4a$$AndroidAOP`(
            arg0
        )
        return null

    }
}
