/*
 * Runs LoginFragment's static lambda 4 body for the AOP join point, with the fragment from args[0]
 * and the View from args[1]. It returns null.
 */
package com.eltara.courier.user.login

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `LoginFragment$Invokeb1e565fd0a5ee6f8cc18098e079a81a4`() : InvokeMethod {

    override fun invoke(`object`: Any?, args: Array<Any?>): Any? {
        val p0 = args[0] as LoginFragment
        val p1 = args[1] as View
        LoginFragment.`onViewCreated$lambda$4$$09f7de1d1fb734c9bc55ddc1b104fb59$$AndroidAOP`(p0, p1)
        return null
    }
}
