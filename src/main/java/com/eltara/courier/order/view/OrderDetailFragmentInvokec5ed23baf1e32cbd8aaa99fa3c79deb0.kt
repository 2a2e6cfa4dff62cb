/*
 * Connects the onHiddenChanged join point to the fragment. invoke casts the target, unboxes
 * args[0] to a boolean, calls the bridge method and returns null.
 */
package com.eltara.courier.order.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

open class OrderDetailFragmentInvokec5ed23baf1e32cbd8aaa99fa3c79deb0 : InvokeMethod {

  override fun invoke(target: Any?, args: Array<Any?>?): Any? {
     (target as OrderDetailFragment).`onHiddenChanged$$4d2b419ad7c791f6f72c144d839c1a60$$AndroidAOP`(Conversions.booleanValue(args!![0]))
     return null;
  }

}
