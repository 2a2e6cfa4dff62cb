/*
 * Runs LoginFragment's renamed setUserVisibleHint body on the cast target object. args[0] is
 * converted to a Boolean through Conversions, and the call returns null.
 */
package com.eltara.courier.user.login

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `LoginFragment$Invoked55f7519574eb4b562d8fa3719c884d3`() : InvokeMethod {

    override fun invoke(`object`: Any?, args: Array<Any?>): Any? {
        `object` as LoginFragment
        `object`.`setUserVisibleHint$$94c9d1559bd1a77f18582b054318941e$$AndroidAOP`(Conversions.booleanValue(args[0]))
        return null
    }
}
