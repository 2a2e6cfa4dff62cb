/*
 * Forwards the more-button join point to the companion handler, casting args[0] to the activity
 * and args[1] to the clicked view.
 */
package com.eltara.courier.pdo.setting

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PDOSettingActivity$Invoke3e890cfb286213a7e3d2a09a62c33eda` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>?): Any? {
        PDOSettingActivity.`onCreate$lambda$2$$061617559ae1fedfafe840aba5f78912$$AndroidAOP`(args!![0] as PDOSettingActivity, args[1] as View)
        return null
    }
}
