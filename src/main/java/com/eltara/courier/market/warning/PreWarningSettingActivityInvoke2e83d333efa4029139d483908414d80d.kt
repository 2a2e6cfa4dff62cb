/*
 * AndroidAOP InvokeMethod that ignores target and casts args to the activity and then a non-null
 * View. Any other types throw. It calls the initClickListener lambda 9 method and returns null.
 */
package com.eltara.courier.market.warning

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class PreWarningSettingActivityInvoke2e83d333efa4029139d483908414d80d : InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>): Any? {
        PreWarningSettingActivity.`initClickListener$lambda$9$$74f93e2168b161d3b10ec1d9739e3783$$AndroidAOP`(args[0] as PreWarningSettingActivity, args[1] as View)
        return null
    }
}
