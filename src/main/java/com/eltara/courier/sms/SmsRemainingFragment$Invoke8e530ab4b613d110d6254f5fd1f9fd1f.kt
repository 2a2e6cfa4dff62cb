/*
 * Forwards two views from args[0] and args[1] to a static SmsRemainingFragment method that takes
 * no fragment, so proxyTarget and any further args are ignored.
 */
package com.eltara.courier.sms

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SmsRemainingFragment$Invoke8e530ab4b613d110d6254f5fd1f9fd1f` : InvokeMethod {
    override fun invoke(proxyTarget: Any?, args: Array<Any>?): Any? {
        val arg0: View = args?.get(0) as View
        val arg1: View = args.get(1) as View
        SmsRemainingFragment.`initView$lambda$1$$54090cdd3a30af934a9ba61f675d63d3$$AndroidAOP`(
            arg0,
            arg1
        )
        return null

    }
}
