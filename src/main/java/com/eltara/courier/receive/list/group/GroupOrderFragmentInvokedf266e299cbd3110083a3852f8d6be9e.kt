/*
 * Forwards an InvokeMethod call to GroupOrderFragment's setUserVisibleHint AndroidAOP body,
 * converting params[0] with Conversions.booleanValue; a target of any other type throws
 * ClassCastException.
 */
package com.eltara.courier.receive.list.group

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `GroupOrderFragment$Invokedf266e299cbd3110083a3852f8d6be9e` : InvokeMethod {
  override fun invoke(target: Any?, params: Array<Any?>): Any? {
    (target as GroupOrderFragment).`setUserVisibleHint$$cd4a6f4d345b75a699a12f688632b803$$AndroidAOP`(Conversions.booleanValue(params[0]))
    return null
  }
}
