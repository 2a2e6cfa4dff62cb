/*
 * AndroidAOP InvokeMethod for SmsCountHandler's click join point. It ignores target, casts args to
 * the activity and then a non-null View, and runs the companion's click body.
 */
package com.eltara.courier.market.warning

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class SmsCountHandlerInvokea15182f6f57da542063f6eff3d8987dd : InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>): Any? {
        SmsCountHandler.`invoke$lambda$1$$4bd219c355c2047583ec4b32bf1c0719$$AndroidAOP`(args[0] as PreWarningSettingActivity, args[1] as View)
        return null
    }
}
