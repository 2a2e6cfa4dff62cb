/*
 * Connects the setUserVisibleHint join point to the fragment. invoke casts the target, unboxes
 * args[0] to a boolean, calls the bridge method and returns null.
 */
package com.eltara.courier.order.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

open class OrderDetailFragmentInvoke100860e33a5ea83d1e39d325aa7e529a : InvokeMethod {

  override fun invoke(target: Any?, args: Array<Any?>?): Any? {
     (target as OrderDetailFragment).`setUserVisibleHint$$4d2b419ad7c791f6f72c144d839c1a60$$AndroidAOP`(Conversions.booleanValue(args!![0]))
     return null;
  }

}
