/*
 * Forwards an onHiddenChanged call to the dialog's matching AndroidAOP method on theThisObject,
 * converting the single argument to a Boolean.
 */
package com.eltara.courier.receive.order

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `GoodInfoConfirmDialog$Invoke162a711ef3db3297b2a1429869e16fa1` : InvokeMethod {
  override fun invoke(theThisObject: Any?, args: Array<out Any>): Any? {
    (theThisObject as GoodInfoConfirmDialog).`onHiddenChanged$$ea05840d71db18bd3f3e92a4e2e537f0$$AndroidAOP`(Conversions.booleanValue(args[0]))
    // Any result from the target is dropped and null is returned.
    return null
  }
}
