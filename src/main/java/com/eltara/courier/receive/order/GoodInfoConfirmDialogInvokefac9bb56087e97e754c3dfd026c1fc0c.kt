/*
 * Calls the dialog's onResume AndroidAOP method on theThisObject, and args is ignored because that
 * method takes no parameters.
 */
package com.eltara.courier.receive.order

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `GoodInfoConfirmDialog$Invokefac9bb56087e97e754c3dfd026c1fc0c` : InvokeMethod {
  override fun invoke(theThisObject: Any?, args: Array<out Any>): Any? {
    (theThisObject as GoodInfoConfirmDialog).`onResume$$9c947375f789b82c1fad0f50ebafffe3$$AndroidAOP`()
    return null
  }
}
