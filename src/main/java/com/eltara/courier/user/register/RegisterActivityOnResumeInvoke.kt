/*
 * Callback for the join point: casts the target to RegisterActivity, runs its renamed onResume,
 * and returns null for void.
 */
package com.eltara.courier.user.register

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class RegisterActivityOnResumeInvoke : InvokeMethod {
    override fun invoke(targetObject: Any?, args: Array<Any>?): Any? {
        (targetObject as RegisterActivity).`onResume$$164aeacf1844bb0224b083a4e9a84cc8$$AndroidAOP`()
        return null
    }
}
