/*
 * Forwards a join point execution to the activity's onResume target by casting the caller, which
 * must be a ShareMonthlyResultActivity; args are ignored and null is returned.
 */
package com.eltara.courier.mine.view.month

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ShareMonthlyResultActivity$Invoke43fb90afbb0d477f9842aef07a0dd3e2` : InvokeMethod{
    override fun invoke(caller: Any?, args: Array<out Any?>?): Any? {
        ((caller as ShareMonthlyResultActivity)).`onResume$$1ed30b814171ed98cd1d120d5435db5f$$AndroidAOP`();

        return null;
    }
}
