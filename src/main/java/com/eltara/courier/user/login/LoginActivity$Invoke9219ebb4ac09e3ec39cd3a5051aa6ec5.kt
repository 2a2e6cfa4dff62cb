/*
 * Connects the AOP join point back to LoginActivity. It casts the target object, runs its renamed
 * onResume body and returns null.
 */
package com.eltara.courier.user.login

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `LoginActivity$Invoke9219ebb4ac09e3ec39cd3a5051aa6ec5`() : InvokeMethod {

    override fun invoke(`object`: Any?, args: Array<Any?>?): Any? {
        `object` as LoginActivity
        `object`.`onResume$$d84ee9d40428f05de48c0f8393975aa1$$AndroidAOP`()
        return null
    }
}
