/*
 * Adapter that lets the onResume join point run PreviewItemFragment's wrapped onResume body; it
 * ignores args and always returns null.
 */
package com.eltara.courier.ele

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

//PreviewItemFragment
class `PreviewItemFragment$Invoke27990adad0bf1b07f0fb139f78dfa2c4`:InvokeMethod{
    override fun invoke(targetObject: Any?, args: Array<Any?>?): Any? {
        (targetObject as  PreviewItemFragment).`onResume$$c5ee40edd436dc2cc887c96aa22f337b$$AndroidAOP`()
        return null
    }
}
