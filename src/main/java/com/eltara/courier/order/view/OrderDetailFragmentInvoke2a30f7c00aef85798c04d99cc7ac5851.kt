/*
 * Connects the onResume join point to the fragment. invoke casts the target, ignores args, calls
 * the bridge method and returns null.
 */
package com.eltara.courier.order.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

open class OrderDetailFragmentInvoke2a30f7c00aef85798c04d99cc7ac5851 : InvokeMethod {

  override fun invoke(target: Any?, args: Array<Any?>?): Any? {
     (target as OrderDetailFragment).`onResume$$990842032d8c064de59add4e957dd485$$AndroidAOP`()
     return null;
  }

}
