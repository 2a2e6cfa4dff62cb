/*
 * AndroidAOP InvokeMethod that ignores target and expects args to hold the activity and then a
 * non-null View. It calls the initView lambda 2 static method and returns null.
 */
package com.eltara.courier.market.warning

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class PreWarningSettingActivityInvoke8091bf1b8a905d6af0877dfc6b0f753a : InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>): Any? {
        PreWarningSettingActivity.`initView$lambda$2$$74f93e2168b161d3b10ec1d9739e3783$$AndroidAOP`(args[0] as PreWarningSettingActivity, args[1] as View)
        return null
    }
}
