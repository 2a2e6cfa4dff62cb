/*
 * Calls the onResume-prefixed method of the SmsRemainingFragment passed as proxyTarget, reads no
 * args and always returns null.
 */
package com.eltara.courier.sms

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SmsRemainingFragment$Invokef4c55f11baaf1cf7f12a3e9f67f77ed3` : InvokeMethod {
    override fun invoke(proxyTarget: Any?, args: Array<Any>?): Any? {
        val current: SmsRemainingFragment = proxyTarget as SmsRemainingFragment
        current.`onResume$$2e53316ed445028eb801de3c0aa8f1ca$$AndroidAOP`()
        return null

    }
}
