/*
 * Casts proxyTarget to SmsRemainingFragment and passes the Boolean at args[0] to its
 * onHiddenChanged-prefixed method; a null args array or a non-Boolean value throws at the cast.
 */
package com.eltara.courier.sms

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SmsRemainingFragment$Invokefb6cf1d0f370f793c6644ac474a3522c` : InvokeMethod {
    override fun invoke(proxyTarget: Any?, args: Array<Any>?): Any? {
        val current: SmsRemainingFragment = proxyTarget as SmsRemainingFragment
        val arg0: Boolean = args?.get(0) as Boolean
        current.`onHiddenChanged$$186257d060b87f2131f7b8c219558e4a$$AndroidAOP`(
            arg0
        )
        return null

    }
}
