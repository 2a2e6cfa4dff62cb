/*
 * Calls the onResume bridge on the fragment passed as bean; args is not read, matching the null
 * arguments the join point runs with.
 */
package com.eltara.courier.mine_new.fragment

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `StatDataFragment2$Invoke5eb3b30e69bee6fdc03a3a876a3c6e1b` : InvokeMethod {
    override fun invoke(bean: Any?, args: Array<Any?>): Any? {
        (bean as StatDataFragment2).`onResume$$f4d384818538316b0af1434b9c7923c2$$AndroidAOP`()
        return null
    }
}
