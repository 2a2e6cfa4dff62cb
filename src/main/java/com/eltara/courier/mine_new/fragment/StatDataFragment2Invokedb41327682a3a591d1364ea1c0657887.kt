/*
 * Bridges the setUserVisibleHint join point back to the fragment: it casts bean, unboxes args[0]
 * and calls the bridge that runs Fragment's own setUserVisibleHint.
 */
package com.eltara.courier.mine_new.fragment

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `StatDataFragment2$Invokedb41327682a3a591d1364ea1c0657887` : InvokeMethod {
    override fun invoke(bean: Any?, args: Array<Any?>): Any? {
        (bean as StatDataFragment2).`setUserVisibleHint$$f24a4abd8c5ac6a5d7d6924bddcff800$$AndroidAOP`(
            Conversions.booleanValue(
                args[0]
            )
        )
        return null
    }
}
