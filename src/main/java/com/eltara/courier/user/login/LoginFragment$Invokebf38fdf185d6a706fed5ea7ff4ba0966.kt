/*
 * Runs LoginFragment's renamed onHiddenChanged body on the cast target object. args[0] is
 * converted to a Boolean through Conversions, and the call returns null.
 */
package com.eltara.courier.user.login

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `LoginFragment$Invokebf38fdf185d6a706fed5ea7ff4ba0966`() : InvokeMethod {

    override fun invoke(`object`: Any?, args: Array<Any?>): Any? {
        `object` as LoginFragment
        `object`.`onHiddenChanged$$94c9d1559bd1a77f18582b054318941e$$AndroidAOP`(Conversions.booleanValue(args[0]))
        return null
    }
}
