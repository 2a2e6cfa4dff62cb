/*
 * Adapter for the onHiddenChanged join point: it casts the target to PreviewItemFragment, unboxes
 * args[0] with Conversions.booleanValue and runs the wrapped body, returning null.
 */
package com.eltara.courier.ele

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

//PreviewItemFragment
class `PreviewItemFragment$Invoke6c75f20126c2760728dedee37832e113`:InvokeMethod{
    override fun invoke(targetObject: Any?, args: Array<Any?>?): Any? {
        (targetObject as  PreviewItemFragment).`onHiddenChanged$$5289ca5b993591e610c528ce08daa2de$$AndroidAOP`(Conversions.booleanValue(args!![0]))
        return null
    }
}
