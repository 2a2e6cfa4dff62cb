/*
 * Invoke-method adapter for the RecognizeTextActivity join point. It casts the target to that
 * activity, calls its kept super.onResume wrapper and returns null.
 */
package com.eltara.courier.receive.order

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/**
 * AOP 切点回调：执行 RecognizeTextActivity 原始的 onResume
 */
class RecognizeTextActivityInvoke : InvokeMethod {
    override fun invoke(
        `object`: Any?,
        args: Array<out Any?>?
    ): Any? {
        val activity = `object` as RecognizeTextActivity
        activity.`onResume$$a5475e7461fdfa5230be0ace4ab111a8$$AndroidAOP`()
        return null
    }
}
