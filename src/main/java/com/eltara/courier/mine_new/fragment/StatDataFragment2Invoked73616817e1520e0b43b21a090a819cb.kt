/*
 * Forwards the third item's click to its static handler, casting args[0] to the fragment and
 * args[1] to the View, in the listener's order.
 */
package com.eltara.courier.mine_new.fragment

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `StatDataFragment2$Invoked73616817e1520e0b43b21a090a819cb` : InvokeMethod {
    override fun invoke(bean: Any?, args: Array<Any?>): Any? {
        StatDataFragment2.`initView$lambda$2$$4c81d756e8cdcf8b20cec3b151c71cdc$$AndroidAOP`(
            args[0] as StatDataFragment2,
            args[1] as View
        )
        return null
    }
}
