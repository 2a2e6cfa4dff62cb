/*
 * AndroidAOP InvokeMethod that ignores args and casts target to PreWarningSettingActivity. It then
 * runs that activity's AndroidAOP-suffixed onResume method and always returns null.
 */
package com.eltara.courier.market.warning

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class PreWarningSettingActivityInvokee445036cf4a376bd2c5700ff10f144e4 : InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>): Any? {
        (target as PreWarningSettingActivity).`onResume$$84d8b6b27bed70f071d66f7411e4668f$$AndroidAOP`()
        return null
    }
}
