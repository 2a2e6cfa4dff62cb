/*
 * Unpacks fragment, nullable url string and view in the order the deadline observer's join point
 * registers them, then calls its static click handler; only the string slot may be null.
 */
package com.eltara.courier.sms

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SmsRemainingFragment$initObserver$3$Invoke867a1c6e20de517b7a53c7a745d6abbb` : InvokeMethod {
    override fun invoke(proxyTarget: Any?, args: Array<Any>?): Any? {
        val arg0: SmsRemainingFragment = args?.get(0) as SmsRemainingFragment
        val arg1: String? = args.get(1) as String?
        val arg2: View = args.get(2) as View
        `SmsRemainingFragment$initObserver$3`.`invoke$lambda$0$$ec8cff124e930a54d268a492420c7172$$AndroidAOP`(
            arg0,
            arg1,
            arg2
        )
        return null

    }
}
