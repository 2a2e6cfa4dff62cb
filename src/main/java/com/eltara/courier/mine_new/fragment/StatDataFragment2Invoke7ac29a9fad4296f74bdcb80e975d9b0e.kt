/*
 * Forwards the second item's click to its static handler, casting args[0] to the fragment and
 * args[1] to the View, the order the click listener passes.
 */
package com.eltara.courier.mine_new.fragment

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `StatDataFragment2$Invoke7ac29a9fad4296f74bdcb80e975d9b0e` : InvokeMethod {
    override fun invoke(bean: Any?, args: Array<Any?>): Any? {
        StatDataFragment2.`initView$lambda$1$$4c81d756e8cdcf8b20cec3b151c71cdc$$AndroidAOP`(
            args[0] as StatDataFragment2,
            args[1] as View
        )
        return null
    }
}
