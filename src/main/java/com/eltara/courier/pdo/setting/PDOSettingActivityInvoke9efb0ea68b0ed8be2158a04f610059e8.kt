/*
 * Forwards the back-button join point to the companion handler, casting args[0] to the activity
 * and args[1] to the clicked view.
 */
package com.eltara.courier.pdo.setting

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PDOSettingActivity$Invoke9efb0ea68b0ed8be2158a04f610059e8` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>?): Any? {
        PDOSettingActivity.`onCreate$lambda$0$$061617559ae1fedfafe840aba5f78912$$AndroidAOP`(args!![0] as PDOSettingActivity, args[1] as View)
        return null
    }
}
