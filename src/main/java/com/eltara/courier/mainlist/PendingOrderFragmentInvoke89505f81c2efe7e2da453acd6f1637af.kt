/*
 * Connects the onHiddenChanged join point to the fragment's $$AndroidAOP method, casting obj to
 * the fragment and turning pars[0] back into a Boolean.
 */
package com.eltara.courier.mainlist

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PendingOrderFragment$Invoke89505f81c2efe7e2da453acd6f1637af` : InvokeMethod {
  override fun invoke(obj: Any?, pars: Array<Any?>): Any? {
    (obj as PendingOrderFragment).`onHiddenChanged$$b929b880f4a95ce5db3da5b48134a877$$AndroidAOP`(Conversions.booleanValue(pars[0]))
    return null
  }
}
