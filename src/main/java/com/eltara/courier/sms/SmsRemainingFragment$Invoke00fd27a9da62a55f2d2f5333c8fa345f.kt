/*
 * Bridges AndroidAOP's InvokeMethod call to a static SmsRemainingFragment method, taking the
 * fragment and two views from args positions 0 to 2 and ignoring proxyTarget; a null or shorter
 * args array throws.
 */
package com.eltara.courier.sms

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SmsRemainingFragment$Invoke00fd27a9da62a55f2d2f5333c8fa345f` : InvokeMethod {
    override fun invoke(proxyTarget: Any?, args: Array<Any>?): Any? {
        val current: SmsRemainingFragment = args?.get(0) as SmsRemainingFragment
        val arg1: View = args.get(1) as View
        val arg2: View = args.get(2) as View
        SmsRemainingFragment.`initView$lambda$2$$803aa2c64038c8ab255857eed6cbee99$$AndroidAOP`(
            current,
            arg1,
            arg2
        )
        return null

    }
}
