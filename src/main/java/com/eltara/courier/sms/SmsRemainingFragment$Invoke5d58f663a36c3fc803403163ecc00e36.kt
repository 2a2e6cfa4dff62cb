/*
 * Bridges InvokeMethod to a static SmsRemainingFragment method, taking the fragment at args[0] and
 * one view at args[1]; proxyTarget is unused and null is always returned.
 */
package com.eltara.courier.sms

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SmsRemainingFragment$Invoke5d58f663a36c3fc803403163ecc00e36` : InvokeMethod {
    override fun invoke(proxyTarget: Any?, args: Array<Any>?): Any? {
        val current: SmsRemainingFragment = args?.get(0) as SmsRemainingFragment
        val arg1: View = args.get(1) as View
        SmsRemainingFragment.`initView$lambda$0$$0578e5ee2d283a0cd00652ac081d67e8$$AndroidAOP`(
            current,
            arg1
        )
        return null

    }
}
