/*
 * Invoke-method adapter for the RecognizeResultActivity join point. It casts the target to that
 * activity, runs its kept super.onResume wrapper and returns null.
 */
package com.eltara.courier.receive.order

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/**
 * AOP 切点回调：执行 RecognizeResultActivity 原始的 onResume
 */
class RecognizeResultActivityInvoke : InvokeMethod {
    override fun invoke(
        `object`: Any?,
        args: Array<out Any?>?
    ): Any? {
        val activity = `object` as RecognizeResultActivity
        activity.`onResume$$92d2750768f462e83f599148fe5f016d$$AndroidAOP`()
        return null
    }
}
