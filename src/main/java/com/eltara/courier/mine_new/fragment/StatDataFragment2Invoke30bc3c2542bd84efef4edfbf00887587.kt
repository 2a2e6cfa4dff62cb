/*
 * Bridges the onHiddenChanged join point back to the fragment: it casts the target bean, unboxes
 * args[0] to a Boolean and calls the bridge that runs Fragment's own onHiddenChanged.
 */
package com.eltara.courier.mine_new.fragment

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `StatDataFragment2$Invoke30bc3c2542bd84efef4edfbf00887587` : InvokeMethod {
    override fun invoke(bean: Any?, args: Array<Any?>): Any? {
        (bean as StatDataFragment2).`onHiddenChanged$$f24a4abd8c5ac6a5d7d6924bddcff800$$AndroidAOP`(
            Conversions.booleanValue(
                args[0]
            )
        )
        // Returns null because the bridge returns nothing, matching the Void return class.
        return null
    }
}
