/*
 * Connects the setUserVisibleHint join point by casting obj to the fragment and passing pars[0],
 * read as a Boolean, to its $$AndroidAOP method.
 */
package com.eltara.courier.mainlist

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PendingOrderFragment$Invokece62534fad6b1c6af28b796298774c88` : InvokeMethod {
  override fun invoke(obj: Any?, pars: Array<Any?>): Any? {
    (obj as PendingOrderFragment).`setUserVisibleHint$$b929b880f4a95ce5db3da5b48134a877$$AndroidAOP`(Conversions.booleanValue(pars[0]))
    return null
  }
}
