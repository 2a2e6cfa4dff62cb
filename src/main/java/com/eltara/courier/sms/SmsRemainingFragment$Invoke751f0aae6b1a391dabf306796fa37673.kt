/*
 * Unpacks the fragment and two views from args by position and forwards them to a static
 * SmsRemainingFragment method other than the one its three-argument sibling calls; proxyTarget is
 * ignored and null returned.
 */
package com.eltara.courier.sms

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SmsRemainingFragment$Invoke751f0aae6b1a391dabf306796fa37673` : InvokeMethod {
    override fun invoke(proxyTarget: Any?, args: Array<Any>?): Any? {
        val current: SmsRemainingFragment = args?.get(0) as SmsRemainingFragment
        val arg1: View = args.get(1) as View
        val arg2: View = args.get(2) as View
        SmsRemainingFragment.`initView$lambda$3$$803aa2c64038c8ab255857eed6cbee99$$AndroidAOP`(
            current,
            arg1,
            arg2
        )
        return null

    }
}
