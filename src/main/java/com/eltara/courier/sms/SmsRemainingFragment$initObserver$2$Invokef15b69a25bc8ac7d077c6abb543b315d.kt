/*
 * Unpacks fragment, optional ActivityTipData and view in the order the tip observer's join point
 * registers them, then calls that observer's static click handler; the data slot may be null, the
 * view may not.
 */
package com.eltara.courier.sms

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.eltara.courier.stamp.bean.ActivityTipData

class `SmsRemainingFragment$initObserver$2$Invokef15b69a25bc8ac7d077c6abb543b315d` : InvokeMethod {
    override fun invoke(proxyTarget: Any?, args: Array<Any>?): Any? {
        val arg0: SmsRemainingFragment = args?.get(0) as SmsRemainingFragment
        val arg1: ActivityTipData? = args.get(1) as ActivityTipData?
        val arg2: View = args.get(2) as View
        `SmsRemainingFragment$initObserver$2`.`invoke$lambda$0$$72b299253e7a799eb7dbba666b2340e6$$AndroidAOP`(
            arg0,
            arg1,
            arg2
        )
        return null

    }
}
