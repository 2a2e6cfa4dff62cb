/*
 * Runs LoginFragment's static lambda 3 body for the AOP join point, with the fragment from args[0]
 * and the View from args[1]. It returns null.
 */
package com.eltara.courier.user.login

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `LoginFragment$Invoke5d1915feaedfaac78b56bf91d0615adc`() : InvokeMethod {

    override fun invoke(`object`: Any?, args: Array<Any?>): Any? {
        val p0 = args[0] as LoginFragment
        val p1 = args[1] as View
        LoginFragment.`onViewCreated$lambda$3$$09f7de1d1fb734c9bc55ddc1b104fb59$$AndroidAOP`(p0, p1)
        return null
    }
}
