/*
 * Forwards the first item's click to its static companion handler, casting args[0] to the clicked
 * View; bean is not read.
 */
package com.eltara.courier.mine_new.fragment

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `StatDataFragment2$Invoke5b4708cdc65c4619ba68b1086e849d1e` : InvokeMethod {
    override fun invoke(bean: Any?, args: Array<Any?>): Any? {
        StatDataFragment2.`initView$lambda$0$$7a425202997c4ffe4a018688f769b4b9$$AndroidAOP`(
            args[0] as View
        )
        return null
    }
}
