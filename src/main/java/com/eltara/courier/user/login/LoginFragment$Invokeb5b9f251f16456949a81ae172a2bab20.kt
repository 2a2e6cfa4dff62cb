/*
 * Connects the AOP join point to LoginFragment. It casts the target object, runs its renamed
 * onResume body and returns null.
 */
package com.eltara.courier.user.login

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `LoginFragment$Invokeb5b9f251f16456949a81ae172a2bab20`() : InvokeMethod {

    override fun invoke(`object`: Any?, args: Array<Any?>): Any? {
        `object` as LoginFragment
        `object`.`onResume$$941b9f4df206547065fc6b6181618da5$$AndroidAOP`()
        return null
    }
}
