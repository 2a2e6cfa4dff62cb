/*
 * Forwards a setUserVisibleHint call to the dialog's matching AndroidAOP method, converting the
 * single argument to a Boolean.
 */
package com.eltara.courier.receive.order

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `GoodInfoConfirmDialog$Invokede3d593142e1d25a8355b05a4693dd55` : InvokeMethod {
  override fun invoke(theThisObject: Any?, args: Array<out Any>): Any? {
    (theThisObject as GoodInfoConfirmDialog).`setUserVisibleHint$$ea05840d71db18bd3f3e92a4e2e537f0$$AndroidAOP`(Conversions.booleanValue(args[0]))
    // Nothing from the target is returned to the caller, only null.
    return null
  }
}
