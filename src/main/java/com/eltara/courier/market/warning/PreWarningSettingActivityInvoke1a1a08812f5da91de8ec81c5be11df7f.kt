/*
 * AndroidAOP InvokeMethod that ignores target and casts args to the activity and then a non-null
 * View. Any other types throw. It calls the initClickListener lambda 8 method and returns null.
 */
package com.eltara.courier.market.warning

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class PreWarningSettingActivityInvoke1a1a08812f5da91de8ec81c5be11df7f : InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>): Any? {
        PreWarningSettingActivity.`initClickListener$lambda$8$$74f93e2168b161d3b10ec1d9739e3783$$AndroidAOP`(args[0] as PreWarningSettingActivity, args[1] as View)
        return null
    }
}
